/*
 * Links LoginErrorActivity's fields to views found in source by id. The back button, the text
 * button and the icon are also hooked to the activity's onClick through debouncing listeners.
 * Every lookup is required, so a missing id raises an error quoting the given field description.
 * unbind sets all eleven fields assigned in bind back to null.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class LoginErrorActivity$$ViewBinder<T extends LoginErrorActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    // The same view object becomes both the field and the listener's host, so clicks come only
    // from the bound view.
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views without click handlers are found and cast in one step, without going through the
    // shared local variable.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.btnRight = finder.castView(finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight' and method 'onClick'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_icon, "field 'imageIcon' and method 'onClick'");
    target.imageIcon = finder.castView(view, R.id.image_icon, "field 'imageIcon'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.errorTitle = finder.castView(finder.findRequiredView(source, R.id.error_title, "field 'errorTitle'"), R.id.error_title, "field 'errorTitle'");
    target.contentTv = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
    target.helpText = finder.castView(finder.findRequiredView(source, R.id.helpText, "field 'helpText'"), R.id.helpText, "field 'helpText'");
    target.reason = finder.castView(finder.findRequiredView(source, R.id.reason, "field 'reason'"), R.id.reason, "field 'reason'");
    target.remark = finder.castView(finder.findRequiredView(source, R.id.remark, "field 'remark'"), R.id.remark, "field 'remark'");
    target.toEdit = finder.castView(finder.findRequiredView(source, R.id.toEdit, "field 'toEdit'"), R.id.toEdit, "field 'toEdit'");
  }

  @Override public void unbind(final T target) {
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.imageIcon = null;
    target.errorTitle = null;
    target.contentTv = null;
    target.helpText = null;
    target.reason = null;
    target.remark = null;
    target.toEdit = null;
  }
}
