/*
 * Binds MaterialActivity's title, tab layout and pager fields from source and forwards debounced
 * clicks on ic_back to target.operate. unbind clears only those three fields and leaves the
 * listener on its view.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class MaterialActivity$$ViewBinder<T extends MaterialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tl_material_title, "field 'tl_material_title'");
    target.tl_material_title = finder.castView(view, R.id.tl_material_title, "field 'tl_material_title'");
    view = finder.findRequiredView(source, R.id.vp_material_content, "field 'vp_material_content'");
    target.vp_material_content = finder.castView(view, R.id.vp_material_content, "field 'vp_material_content'");
    // ic_back gets only a click listener; target has no field for it.
    view = finder.findRequiredView(source, R.id.ic_back, "method 'operate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.operate(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tl_material_title = null;
    target.vp_material_content = null;
  }
}
