/*
 * Binds MyCouponFragment's recyclerView field for ButterKnife. bind looks up R.id.recyclerView in
 * the source and fails if it is absent; unbind sets the field back to null.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class MyCouponFragment$$ViewBinder<T extends com.syvatia.shop2.fragment.cn.MyCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
