/*
 * Connects RetailerManagementActivity to its layout. bind finds each required view by id in the
 * source, casts it to the declared field type and stores it on the target. unbind clears those
 * same six fields. The back button is the only view given a click listener, and that listener
 * forwards to the target's onClick.
 */
package com.syvatia.shop2.activity.cn;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RetailerManagementActivity$$ViewBinder<T extends RetailerManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the field in the error ButterKnife raises when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.activity_retaler_management_tab, "field 'activityRetalerManagementTab'");
    target.activityRetalerManagementTab = finder.castView(view, R.id.activity_retaler_management_tab, "field 'activityRetalerManagementTab'");
    view = finder.findRequiredView(source, R.id.activity_retaler_management_vp, "field 'activityRetalerManagementVp'");
    target.activityRetalerManagementVp = finder.castView(view, R.id.activity_retaler_management_vp, "field 'activityRetalerManagementVp'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // A debouncing listener drops repeat clicks that arrive before the previous one is handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
  }

  /**
   * Nulls each bound field so the target no longer holds its views; the click listener set on the
   * back button is left in place.
   */
  @Override public void unbind(T target) {
    target.activityRetalerManagementTab = null;
    target.activityRetalerManagementVp = null;
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
  }
}
