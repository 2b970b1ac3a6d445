/*
 * Connects UserSetHomeBackgroundActivity's six @Bind fields to their views. bind looks up each id
 * in the source and casts it into the matching target field, and unbind sets those fields back to
 * null so the views are released.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class UserSetHomeBackgroundActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.user.UserSetHomeBackgroundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so each of these ids must
    // exist in activity_home_backgroud.
    view = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
    target.mBackView = finder.castView(view, R.id.mBackView, "field 'mBackView'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTitleView, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.mTitleView, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.ivHome, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.ivHome, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.editBtn, "field 'editBtn'");
    target.editBtn = finder.castView(view, R.id.editBtn, "field 'editBtn'");
    view = finder.findRequiredView(source, R.id.ivHomeBackgroud, "field 'ivHomeBackgroud'");
    target.ivHomeBackgroud = finder.castView(view, R.id.ivHomeBackgroud, "field 'ivHomeBackgroud'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in the activity's onDestroy.
    target.mBackView = null;
    target.mTvTitle = null;
    target.mTitleView = null;
    target.ivHome = null;
    target.editBtn = null;
    target.ivHomeBackgroud = null;
  }
}
