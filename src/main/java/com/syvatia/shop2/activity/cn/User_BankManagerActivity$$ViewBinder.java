/*
 * ButterKnife binder that finds the required top_img view in the source, casts it into the
 * activity's MyImageView field on bind, and clears that field on unbind.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;

public class User_BankManagerActivity$$ViewBinder<T extends User_BankManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_img, "field 'top_img'");
    target.top_img = finder.castView(view, R.id.top_img, "field 'top_img'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field on unbind leaves the activity with no reference to a view from the old
    // layout.
    target.top_img = null;
  }
}
