/*
 * Binds the cancel button, the confirm button and the list view of DialogBottomCheckOptions to
 * their layout ids through the ButterKnife finder. unbind clears all three fields again.
 */
package com.syvatia.shop2.customview.cn;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class DialogBottomCheckOptions$$ViewBinder<T extends com.syvatia.shop2.customview.cn.DialogBottomCheckOptions> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text shown in the error raised when a required view is missing
    // from source.
    view = finder.findRequiredView(source, R.id.dialog_buttom_check_cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.dialog_buttom_check_cancel_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.dialog_buttom_check_sure_btn, "field 'sureBtn'");
    target.sureBtn = finder.castView(view, R.id.dialog_buttom_check_sure_btn, "field 'sureBtn'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the dialog no longer holds these views until it is bound again.
    target.cancelBtn = null;
    target.sureBtn = null;
    target.listView = null;
  }
}
