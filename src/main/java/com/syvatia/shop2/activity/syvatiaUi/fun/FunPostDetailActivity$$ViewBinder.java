/*
 * Binds FunPostDetailActivity's eight annotated fields: bind looks up each view by id in source
 * and assigns it to target, and unbind sets the same fields back to null. findRequiredView fails
 * with the given field description when an id is missing from the layout, so the layout must
 * contain every id.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;

public class FunPostDetailActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.fun.FunPostDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleView, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
    target.mBackView = view;
    view = finder.findRequiredView(source, R.id.mLayoutTitleShare, "field 'mLayoutTitleShare'");
    target.mLayoutTitleShare = view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    // castView converts the found view to RefreshRecyclerView, the only field not typed as plain
    // View; a view of another type fails with the field description.
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mLayoutPrize, "field 'mLayoutPrize'");
    target.mLayoutPrize = view;
    view = finder.findRequiredView(source, R.id.mLayoutComment, "field 'mLayoutComment'");
    target.mLayoutComment = view;
    view = finder.findRequiredView(source, R.id.mLayoutCollect, "field 'mLayoutCollect'");
    target.mLayoutCollect = view;
    view = finder.findRequiredView(source, R.id.mLayoutShare, "field 'mLayoutShare'");
    target.mLayoutShare = view;
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the activity's onDestroy, so views are no longer
    // referenced through target after that.
    target.mTitleView = null;
    target.mBackView = null;
    target.mLayoutTitleShare = null;
    target.mRecyclerView = null;
    target.mLayoutPrize = null;
    target.mLayoutComment = null;
    target.mLayoutCollect = null;
    target.mLayoutShare = null;
  }
}
