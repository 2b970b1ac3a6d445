/*
 * Binds the right title button of RefundAfterSaleActivity by id, failing through findRequiredView
 * when the view is missing, and clears the field on unbind.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

public class RefundAfterSaleActivity$$ViewBinder<T extends RefundAfterSaleActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'titleRightBtn'");
    target.titleRightBtn = finder.castView(view, R.id.btn_right, "field 'titleRightBtn'");
  }

  @Override public void unbind(T target) {
    target.titleRightBtn = null;
  }
}
