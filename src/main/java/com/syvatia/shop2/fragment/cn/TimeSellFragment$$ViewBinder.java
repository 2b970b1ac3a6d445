/*
 * Connects the six annotated view fields of the flash-sale fragment to views found by id in the
 * given source, and clears them again. bind must run before the fragment uses any of these fields,
 * and the fragment runs it in onCreateView. unbind sets each field back to null. The fragment
 * checks ptrClassicFrameLayout and emptyView for that null before touching them from a late
 * request callback.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class TimeSellFragment$$ViewBinder<T extends TimeSellFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at once when the layout has no view with that id, so a layout missing
    // any of the six views fails here during binding.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.line_imv, "field 'lineImv'");
    target.lineImv = finder.castView(view, R.id.line_imv, "field 'lineImv'");
    view = finder.findRequiredView(source, R.id.none_text, "field 'noneText'");
    target.noneText = finder.castView(view, R.id.none_text, "field 'noneText'");
  }

  /**
   * Nulls all six fields in the order they were bound, leaving nothing that still points at the
   * destroyed view.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.recyclerView = null;
    target.ptrClassicFrameLayout = null;
    target.emptyView = null;
    target.lineImv = null;
    target.noneText = null;
  }
}
