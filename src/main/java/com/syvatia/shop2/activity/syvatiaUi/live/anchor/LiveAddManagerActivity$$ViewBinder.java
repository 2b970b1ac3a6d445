/*
 * Connects the five view fields of LiveAddManagerActivity to their layout views. bind looks up
 * each id in the source, requires it to exist and casts it to the field's type. unbind clears the
 * same fields, so the activity holds no view references after it ends.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class LiveAddManagerActivity$$ViewBinder<T extends LiveAddManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and puts the quoted field name in the message,
    // so a layout missing any of these views fails at bind time rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
    target.mBackView = finder.castView(view, R.id.mBackView, "field 'mBackView'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'mEditInput'");
    target.mEditInput = finder.castView(view, R.id.edit_input, "field 'mEditInput'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'");
    target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
    view = finder.findRequiredView(source, R.id.mBtnSubmit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.mBtnSubmit, "field 'mBtnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mBackView = null;
    target.mTvTitle = null;
    target.mEditInput = null;
    target.mIvDelete = null;
    target.mBtnSubmit = null;
  }
}
