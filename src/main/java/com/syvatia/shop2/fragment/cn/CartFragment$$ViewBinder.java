/*
 * Binds the seven view fields of a CartFragment to views found in a layout, and clears them again.
 * bind looks up each id with findRequiredView, which fails when the id is absent. Typed fields
 * such as the recyclers, the refresh layout and the relative layout go through castView, while
 * plain View fields take the found view as is. unbind sets the same seven fields back to null,
 * which is why the fragment's network callbacks null-check these views before using them.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class CartFragment$$ViewBinder<T extends com.syvatia.shop2.fragment.cn.CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The id ptrClassicFrameLayout is bound to the field named pullToRefreshScrollView, and the
    // message names the field, not the id.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.height_view, "field 'heightView'");
    target.heightView = view;
    view = finder.findRequiredView(source, R.id.mLayoutRecommend, "field 'mLayoutRecommend'");
    target.mLayoutRecommend = view;
    view = finder.findRequiredView(source, R.id.listRecyclerView, "field 'listRecyclerView'");
    target.listRecyclerView = finder.castView(view, R.id.listRecyclerView, "field 'listRecyclerView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.ptrChileLayout, "field 'ptrChileLayout'");
    target.ptrChileLayout = finder.castView(view, R.id.ptrChileLayout, "field 'ptrChileLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.pullToRefreshScrollView = null;
    target.heightView = null;
    target.mLayoutRecommend = null;
    target.listRecyclerView = null;
    target.emptyView = null;
    target.ptrChileLayout = null;
  }
}
