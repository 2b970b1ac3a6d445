/*
 * Copies seven views from the inflated layout of ChooseCountriesRegionsDialog into its annotated
 * fields, and clears them again later. The dialog calls ButterKnife.bind(this) in its onCreate,
 * which drives bind after setContentView has run. Unbind sets the same seven fields back to null,
 * so the target keeps no references to its views.
 */
package com.syvatia.shop2.customview.qincaoview.login;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class ChooseCountriesRegionsDialog$$ViewBinder<T extends com.syvatia.shop2.customview.qincaoview.login.ChooseCountriesRegionsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.mQuickSlideBarTipsView, "field 'mQuickSlideBarTipsView'");
    target.mQuickSlideBarTipsView = finder.castView(view, R.id.mQuickSlideBarTipsView, "field 'mQuickSlideBarTipsView'");
    view = finder.findRequiredView(source, R.id.mQuickSlideBarView, "field 'mQuickSlideBarView'");
    target.mQuickSlideBarView = finder.castView(view, R.id.mQuickSlideBarView, "field 'mQuickSlideBarView'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.recyclerView = null;
    target.mQuickSlideBarTipsView = null;
    target.mQuickSlideBarView = null;
  }
}
