/*
 * Connects BrowsingHistoryActivity to its layout. Each of the six views is found by id and cast
 * into the same-named activity field. btn_tx_right also gets a debounced listener that calls the
 * activity's onClick. unbind nulls all six fields, so the activity must not use them after it
 * calls ButterKnife.unbind in onDestroy.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class BrowsingHistoryActivity$$ViewBinder<T extends BrowsingHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so the
    // layout must contain every view bound here.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // btn_tx_right is the only view here that is wired to onClick; the debounced listener drops
    // repeat clicks until the main thread re-enables it.
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight' and method 'onClick'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.browsing_history_TabLayout, "field 'browsingHistoryTabLayout'");
    target.browsingHistoryTabLayout = finder.castView(view, R.id.browsing_history_TabLayout, "field 'browsingHistoryTabLayout'");
    view = finder.findRequiredView(source, R.id.browsing_history_ViewPager, "field 'browsingHistoryViewPager'");
    target.browsingHistoryViewPager = finder.castView(view, R.id.browsing_history_ViewPager, "field 'browsingHistoryViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener stays on btn_tx_right.
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.browsingHistoryTabLayout = null;
    target.browsingHistoryViewPager = null;
  }
}
