/*
 * Lets ButterKnife bind and clear the mBackView field of a FunVerifyActivity. bind looks up the
 * required view by id, and the description is used in the error if the view is absent. unbind sets
 * the field back to null.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class FunVerifyActivity$$ViewBinder<T extends FunVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
    target.mBackView = view;
  }

  @Override public void unbind(T target) {
    target.mBackView = null;
  }
}
