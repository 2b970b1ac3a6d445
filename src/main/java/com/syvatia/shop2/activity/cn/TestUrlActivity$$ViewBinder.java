/*
 * Wires TestUrlActivity's views: each field is looked up by its id in the source, cast to the
 * field's type and stored on the target. backBtn, myUrlBtn and sureBtn also get a debouncing
 * listener that forwards to target.onClick. unbind clears the same seven fields.
 */
package com.syvatia.shop2.activity.cn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TestUrlActivity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.TestUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without back_btn fails at bind time instead of on first use.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one onClick runs per tap burst; all
    // three buttons share the one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnRight and btnTxRight are only stored; no listener is attached to them.
    target.btnRight = finder.castView(finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
    target.btnTxRight = finder.castView(finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'"), R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.my_url_btn, "field 'myUrlBtn' and method 'onClick'");
    target.myUrlBtn = finder.castView(view, R.id.my_url_btn, "field 'myUrlBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myUrlEt = finder.castView(finder.findRequiredView(source, R.id.my_url_et, "field 'myUrlEt'"), R.id.my_url_et, "field 'myUrlEt'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_buttom_check_sure_btn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = finder.castView(view, R.id.dialog_buttom_check_sure_btn, "field 'sureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.backBtn = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.myUrlBtn = null;
    target.myUrlEt = null;
    target.recyclerView = null;
    target.sureBtn = null;
  }
}
