/*
 * Binds the checkout screen's views. bind finds five required views by id in the source and casts
 * each into its matching field on the activity. It wires the back button and the pay button to the
 * activity's one onClick method through debouncing listeners. unbind clears the same five fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyOrderpayActivity$$ViewBinder<T extends MyOrderpayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so each id listed
    // here must exist in the layout. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.order_activity_pay_RecyclerView, "field 'order_activity_pay_RecyclerView'");
    target.order_activity_pay_RecyclerView = finder.castView(view, R.id.order_activity_pay_RecyclerView, "field 'order_activity_pay_RecyclerView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // Both buttons share one handler, which tells them apart by view id. The debouncing listener
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_payBtn, "field 'orderPayBtn' and method 'onClick'");
    target.orderPayBtn = finder.castView(view, R.id.order_payBtn, "field 'orderPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view gets a field but no listener, so taps on it never reach the activity's onClick.
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btn_tx_right'");
    target.btn_tx_right = finder.castView(view, R.id.btn_tx_right, "field 'btn_tx_right'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding views after unbinding.
    target.order_activity_pay_RecyclerView = null;
    target.rootView = null;
    target.backBtn = null;
    target.orderPayBtn = null;
    target.btn_tx_right = null;
  }
}
