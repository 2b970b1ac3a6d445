/*
 * Copies six views from the given source into the matching fields of a FunCareActivity in bind,
 * and sets the same fields back to null in unbind. Each view is looked up by id with
 * findRequiredView, and castView turns it into the field's declared type; the quoted field name is
 * the label ButterKnife puts in its error when a view is missing or has the wrong type.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class FunCareActivity$$ViewBinder<T extends FunCareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
    // mBackView is declared as a plain View, so it is assigned without castView.
    target.mBackView= view;
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle= finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView= finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout= finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.funHomeTv, "field 'funHomeTv'");
    target.funHomeTv= finder.castView(view, R.id.funHomeTv, "field 'funHomeTv'");
    view = finder.findRequiredView(source, R.id.mReloadView, "field 'mReloadView'");
    target.mReloadView= finder.castView(view, R.id.mReloadView, "field 'mReloadView'");
  }

  @Override
  public void unbind(T target) {
    target.mBackView= null;
    target.mTvTitle= null;
    target.mRecyclerView= null;
    target.refreshLayout= null;
    target.funHomeTv= null;
    target.mReloadView= null;
  }
}
