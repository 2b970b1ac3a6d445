/*
 * Copies the right text button and recycler view of MyCouponSelectActivity's layout into its
 * fields and sends debounced clicks on that button to the no-argument onClick; unbind nulls both
 * fields, so the activity no longer holds its views.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCouponSelectActivity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.MyCouponSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight' and method 'onClick'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.btnTxRight = null;
    target.recyclerView = null;
  }
}
