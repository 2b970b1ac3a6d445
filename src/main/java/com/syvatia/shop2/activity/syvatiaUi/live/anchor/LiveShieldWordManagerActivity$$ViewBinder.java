/*
 * Generated ButterKnife binder that fills the six view fields of the shield word manager screen
 * from its layout and clears them again. bind looks up each id in the given source, failing when
 * the view is absent, and casts it to the field's declared type; unbind sets every field back to
 * null, which the activity's network callbacks rely on when they test mTvDesc for null before
 * touching it.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.WrapwordLayout;

public class LiveShieldWordManagerActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveShieldWordManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
    target.mBackView = finder.castView(view, R.id.mBackView, "field 'mBackView'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mWrapwordLayout, "field 'mWrapwordLayout'");
    target.mWrapwordLayout = finder.castView(view, R.id.mWrapwordLayout, "field 'mWrapwordLayout'");
    view = finder.findRequiredView(source, R.id.mEditInput, "field 'mEditInput'");
    target.mEditInput = finder.castView(view, R.id.mEditInput, "field 'mEditInput'");
    view = finder.findRequiredView(source, R.id.mBtnAdd, "field 'mBtnAdd'");
    target.mBtnAdd = finder.castView(view, R.id.mBtnAdd, "field 'mBtnAdd'");
    view = finder.findRequiredView(source, R.id.mTvDesc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.mTvDesc, "field 'mTvDesc'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the activity's onDestroy; after this point the
    // activity must not dereference these views.
    target.mBackView = null;
    target.mTvTitle = null;
    target.mWrapwordLayout = null;
    target.mEditInput = null;
    target.mBtnAdd = null;
    target.mTvDesc = null;
  }
}
