/*
 * Attaches the inviter number field to the target activity and routes the back, confirm and find
 * buttons to its operate method. bind looks up each id in source, stores the field and installs
 * debouncing click listeners that forward the clicked view. unbind clears the field, which the
 * activity's network callbacks rely on through their isCancelled checks.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class BindInviterActivity$$ViewBinder<T extends BindInviterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Because the view is required, a layout without this id fails the bind with the quoted
    // description in the error.
    view = finder.findRequiredView(source, R.id.edt_bind_inviter_phone, "field 'edt_bind_inviter_phone'");
    target.edt_bind_inviter_phone = finder.castView(view, R.id.edt_bind_inviter_phone, "field 'edt_bind_inviter_phone'");
    view = finder.findRequiredView(source, R.id.ic_back, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.operate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_inviter_confirm, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.operate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbr_bind_inviter_find, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.operate(p0);
      }
    });
  }

  /**
   * The click listeners remain on the views; only the field reference is dropped.
   */
  @Override public void unbind(T target) {
    target.edt_bind_inviter_phone = null;
  }
}
