/*
 * Binds the views of the simpler wallet detail screen. bind looks up each required view by id,
 * casts it and stores it on the target, then gives the back button a debounced listener that calls
 * the target's no-argument onClick. unbind nulls each of those fields again.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyMoneyBag_Income_Activity$$ViewBinder<T extends MyMoneyBag_Income_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout that lacks any of these ids makes bind throw immediately, instead of leaving a field
   * null for later code to trip on.
   */
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.income_iv, "field 'incomeIv'");
    target.incomeIv = finder.castView(view, R.id.income_iv, "field 'incomeIv'");
    view = finder.findRequiredView(source, R.id.income_tv1, "field 'incomeTv1'");
    target.incomeTv1 = finder.castView(view, R.id.income_tv1, "field 'incomeTv1'");
    view = finder.findRequiredView(source, R.id.income_tv2, "field 'incomeTv2'");
    target.incomeTv2 = finder.castView(view, R.id.income_tv2, "field 'incomeTv2'");
    view = finder.findRequiredView(source, R.id.income_tv3, "field 'incomeTv3'");
    target.incomeTv3 = finder.castView(view, R.id.income_tv3, "field 'incomeTv3'");
    view = finder.findRequiredView(source, R.id.income_tv4, "field 'incomeTv4'");
    target.incomeTv4 = finder.castView(view, R.id.income_tv4, "field 'incomeTv4'");
    view = finder.findRequiredView(source, R.id.income_tv5, "field 'incomeTv5'");
    target.incomeTv5 = finder.castView(view, R.id.income_tv5, "field 'incomeTv5'");
    view = finder.findRequiredView(source, R.id.income_tv6, "field 'incomeTv6'");
    target.incomeTv6 = finder.castView(view, R.id.income_tv6, "field 'incomeTv6'");
    view = finder.findRequiredView(source, R.id.income_tv7, "field 'incomeTv7'");
    target.incomeTv7 = finder.castView(view, R.id.income_tv7, "field 'incomeTv7'");
    view = finder.findRequiredView(source, R.id.income_text, "field 'incomeText'");
    target.incomeText = finder.castView(view, R.id.income_text, "field 'incomeText'");
    view = finder.findRequiredView(source, R.id.income_text2, "field 'incomeText2'");
    target.incomeText2 = finder.castView(view, R.id.income_text2, "field 'incomeText2'");
    // Only the back button gets a listener, and it calls onClick with no argument because the
    // activity's handler takes none.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Releases every view reference that bind set, so the activity no longer holds the old view
   * tree.
   */
  @Override
  public void unbind(T target) {
    target.incomeIv = null;
    target.incomeTv1 = null;
    target.incomeTv2 = null;
    target.incomeTv3 = null;
    target.incomeTv4 = null;
    target.incomeTv5 = null;
    target.incomeTv6 = null;
    target.incomeTv7 = null;
    target.incomeText = null;
    target.incomeText2 = null;
    target.backBtn = null;
  }
}
