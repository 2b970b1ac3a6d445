/*
 * Binds the six views of LiveMyManagerActivity by id into its fields, and nulls all of them in
 * unbind, which the activity calls from onDestroy. Every lookup is required, so a layout that
 * lacks any of these ids fails during bind instead of leaving a field null for the activity to hit
 * later.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;

public class LiveMyManagerActivity$$ViewBinder<T extends LiveMyManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
    target.mBackView = finder.castView(view, R.id.mBackView, "field 'mBackView'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // mReloadView is declared as a plain View, so it is assigned without a cast, and a view of any
    // type with this id is accepted.
    view = finder.findRequiredView(source, R.id.mReloadView, "field 'mReloadView'");
    target.mReloadView = view;
  }

  @Override
  public void unbind(T target) {
    target.mBackView = null;
    target.mTvTitle = null;
    target.mTvAdd = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mReloadView = null;
  }
}
