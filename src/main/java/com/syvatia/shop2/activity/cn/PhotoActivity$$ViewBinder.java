/*
 * Wires PhotoActivity's views for ButterKnife. bind looks up the pager and two counter text views
 * in the inflated layout and casts them into the activity's fields. It then attaches click
 * listeners on the save and back views, and both listeners forward to target.click. unbind clears
 * the three fields so the activity drops its view references.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.num1_tx, "field 'num1Tx'");
    target.num1Tx = finder.castView(view, R.id.num1_tx, "field 'num1Tx'");
    view = finder.findRequiredView(source, R.id.num2_tx, "field 'num2Tx'");
    target.num2Tx = finder.castView(view, R.id.num2_tx, "field 'num2Tx'");
    view = finder.findRequiredView(source, R.id.ll_photo_save_image, "method 'click'");
    // The listener is debounced, so a quick second tap is dropped instead of calling click twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.click(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.click(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.num1Tx = null;
    target.num2Tx = null;
  }
}
