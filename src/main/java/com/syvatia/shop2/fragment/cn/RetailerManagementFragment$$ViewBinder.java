/*
 * Connects the five annotated view fields of the retailer list fragment to views found by id in
 * the given source, and clears them again. bind must run before the fragment touches any of these
 * fields. unbind sets each field back to null, and the fragment's callbacks check for that null to
 * see that the view is gone.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class RetailerManagementFragment$$ViewBinder<T extends RetailerManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at once when the layout has no such id, so a missing view is caught
    // during binding instead of surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.none_image, "field 'noneImage'");
    target.noneImage = finder.castView(view, R.id.none_image, "field 'noneImage'");
    view = finder.findRequiredView(source, R.id.none_text, "field 'noneText'");
    target.noneText = finder.castView(view, R.id.none_text, "field 'noneText'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * After this every bound field is null, which is what the null checks in the fragment's request
   * callbacks rely on.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.noneImage = null;
    target.noneText = null;
    target.ptrClassicFrameLayout = null;
    target.emptyView = null;
  }
}
