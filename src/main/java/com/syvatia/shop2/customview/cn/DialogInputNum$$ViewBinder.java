/*
 * Binds a DialogInputNum to its views. Each view is looked up by id in the source and cast into
 * one of the dialog's package-private fields. The four buttons also get click listeners that all
 * forward to the dialog's single onClick, which tells them apart by view id. bind must run before
 * the dialog uses any of these fields, and unbind clears the same fields afterwards.
 */
package com.syvatia.shop2.customview.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class DialogInputNum$$ViewBinder<T extends com.syvatia.shop2.customview.cn.DialogInputNum> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what ButterKnife puts in the error it raises when the layout lacks
    // this id, so a renamed id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.subtraction_btn, "field 'subtractionBtn' and method 'onClick'");
    target.subtractionBtn = finder.castView(view, R.id.subtraction_btn, "field 'subtractionBtn'");
    // The debouncing wrapper lets a burst of rapid taps reach onClick once rather than once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The number box, the add-button container and the error text are bound as fields only, with
    // no listener.
    view = finder.findRequiredView(source, R.id.num_tx, "field 'numEt'");
    target.numEt = finder.castView(view, R.id.num_tx, "field 'numEt'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onClick'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_btn_layout, "field 'addBtnLayout'");
    target.addBtnLayout = finder.castView(view, R.id.add_btn_layout, "field 'addBtnLayout'");
    view = finder.findRequiredView(source, R.id.error_tv, "field 'errorTv'");
    target.errorTv = finder.castView(view, R.id.error_tv, "field 'errorTv'");
    view = finder.findRequiredView(source, R.id.dialog_input_num_cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.dialog_input_num_cancel_btn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_input_num_sure_btn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = finder.castView(view, R.id.dialog_input_num_sure_btn, "field 'sureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the seven fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.subtractionBtn = null;
    target.numEt = null;
    target.addBtn = null;
    target.addBtnLayout = null;
    target.errorTv = null;
    target.cancelBtn = null;
    target.sureBtn = null;
  }
}
