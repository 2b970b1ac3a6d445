/*
 * Copies the views of MyCouponActivity's layout into its fields and sends clicks from some of them
 * to its onClick(View). bind looks up each id in source, casts the view to the field's type and
 * stores it. The back button, the right text button and the first two tab layouts also get a
 * debouncing click listener. unbind sets the same twelve fields back to null.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCouponActivity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if the id is missing from source, and the quoted text names the
   * field (and method) in that failure message, so a layout missing any of these ids breaks
   * binding rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found,
    // before the next lookup reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight' and method 'onClick'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick, which tells the clicked views apart by their
        // id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.tabImage1, "field 'tabImage1'");
    target.tabImage1 = finder.castView(view, R.id.tabImage1, "field 'tabImage1'");
    view = finder.findRequiredView(source, R.id.tab_layout1, "field 'tabLayout1' and method 'onClick'");
    target.tabLayout1 = finder.castView(view, R.id.tab_layout1, "field 'tabLayout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view = finder.findRequiredView(source, R.id.tabImage2, "field 'tabImage2'");
    target.tabImage2 = finder.castView(view, R.id.tabImage2, "field 'tabImage2'");
    view = finder.findRequiredView(source, R.id.tab_layout2, "field 'tabLayout2' and method 'onClick'");
    target.tabLayout2 = finder.castView(view, R.id.tab_layout2, "field 'tabLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    view = finder.findRequiredView(source, R.id.tabImage3, "field 'tabImage3'");
    target.tabImage3 = finder.castView(view, R.id.tabImage3, "field 'tabImage3'");
    // Only the field is filled for the third tab layout; no listener is attached, in line with its
    // absence from the activity's @OnClick ids.
    view = finder.findRequiredView(source, R.id.tab_layout3, "field 'tabLayout3'");
    target.tabLayout3 = finder.castView(view, R.id.tab_layout3, "field 'tabLayout3'");
  }

  /**
   * After unbind, any use of these fields throws a NullPointerException, so call it only once the
   * views are no longer needed.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.btnTxRight = null;
    target.backBtn = null;
    target.tab1 = null;
    target.tabImage1 = null;
    target.tabLayout1 = null;
    target.tab2 = null;
    target.tabImage2 = null;
    target.tabLayout2 = null;
    target.tab3 = null;
    target.tabImage3 = null;
    target.tabLayout3 = null;
  }
}
