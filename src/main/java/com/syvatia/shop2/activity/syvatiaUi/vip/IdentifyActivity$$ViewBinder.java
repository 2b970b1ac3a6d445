/*
 * Connects IdentifyActivity's layout to its view fields and its click handler. bind looks up each
 * required view in source and casts it into the matching field on target. For four views it also
 * installs a debounced click listener that forwards to target.operate. unbind nulls the five view
 * fields again, so bind must run after the layout is set and before any field is read.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class IdentifyActivity$$ViewBinder<T extends IdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so ButterKnife fails with the quoted description if the layout
    // lacks that id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.edt_identify_real_name, "field 'edt_identify_real_name'");
    target.edt_identify_real_name = finder.castView(view, R.id.edt_identify_real_name, "field 'edt_identify_real_name'");
    view = finder.findRequiredView(source, R.id.edt_identify_idcard_no, "field 'edt_identify_idcard_no'");
    target.edt_identify_idcard_no = finder.castView(view, R.id.edt_identify_idcard_no, "field 'edt_identify_idcard_no'");
    // The front card image both fills a field and forwards clicks, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_identify_idcard_front, "field 'iv_identify_idcard_front' and method 'operate'");
    target.iv_identify_idcard_front = finder.castView(view, R.id.iv_identify_idcard_front, "field 'iv_identify_idcard_front'");
    // The debouncing listener ignores further clicks until the main loop re-enables it, so a quick
    // double tap calls operate once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.operate(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_identify_idcard_back, "field 'iv_identify_idcard_back' and method 'operate'");
    target.iv_identify_idcard_back = finder.castView(view, R.id.iv_identify_idcard_back, "field 'iv_identify_idcard_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.operate(clickedView);
        }
      });
    // ic_back and tv_identify_sign get only a click listener and have no field on target.
    view = finder.findRequiredView(source, R.id.ic_back, "method 'operate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.operate(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_identify_sign, "method 'operate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.operate(clickedView);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.edt_identify_real_name = null;
    target.edt_identify_idcard_no = null;
    target.iv_identify_idcard_front = null;
    target.iv_identify_idcard_back = null;
  }
}
