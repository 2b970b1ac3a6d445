/*
 * Copies the recycler view, back button and right text button of MyCouponCheckActivity's layout
 * into its fields and sends debounced clicks on the right button to the no-argument onClick;
 * unbind nulls all three fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCouponCheckActivity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.MyCouponCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight' and method 'onClick'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.backBtn = null;
    target.btnTxRight = null;
  }
}
