/*
 * Copies the activity's views into its bound fields and connects the submit button, then clears
 * those fields again on unbind. bind looks up each view by id in source, casts it to the field's
 * type and stores it on target. The submit button also gets a click listener that calls
 * target.onClick(). unbind sets every bound field back to null, so the activity no longer holds
 * its views after teardown.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyRefundSelectBackGoodAddressActivity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.MyRefundSelectBackGoodAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.remarkTv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remarkTv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.orderId_tv, "field 'orderIdTv'");
    target.orderIdTv = finder.castView(view, R.id.orderId_tv, "field 'orderIdTv'");
    view = finder.findRequiredView(source, R.id.statueTv, "field 'statueTv'");
    target.statueTv = finder.castView(view, R.id.statueTv, "field 'statueTv'");
    view = finder.findRequiredView(source, R.id.orderIdLayout, "field 'orderIdLayout'");
    target.orderIdLayout = finder.castView(view, R.id.orderIdLayout, "field 'orderIdLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.totalTv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.totalTv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.sumbitBtn, "field 'sumbitBtn' and method 'onClick'");
    target.sumbitBtn = finder.castView(view, R.id.sumbitBtn, "field 'sumbitBtn'");
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it after the
    // current click, so a rapid double tap on submit calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each null here mirrors an assignment in bind, so a field added to bind must also be cleared
    // here.
    target.btnTxRight = null;
    target.addressTv = null;
    target.remarkTv = null;
    target.orderIdTv = null;
    target.statueTv = null;
    target.orderIdLayout = null;
    target.listView = null;
    target.totalTv = null;
    target.sumbitBtn = null;
  }
}
