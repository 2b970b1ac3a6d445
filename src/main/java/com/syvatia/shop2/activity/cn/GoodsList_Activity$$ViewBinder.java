/*
 * Binds the single RecyclerView of GoodsList_Activity when ButterKnife.bind runs and sets it back
 * to null on unbind.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class GoodsList_Activity$$ViewBinder<T extends GoodsList_Activity> implements ButterKnife.ViewBinder<T> {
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
