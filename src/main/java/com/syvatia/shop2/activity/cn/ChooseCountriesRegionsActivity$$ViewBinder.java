/*
 * A Butter Knife binder that fills ChooseCountriesRegionsActivity's seven @Bind fields from its
 * layout and clears them again. bind looks up each view with findRequiredView, which fails with
 * the quoted field description if the id is absent, and then casts it to the field's type. unbind
 * sets the same seven fields back to null.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class ChooseCountriesRegionsActivity$$ViewBinder<T extends ChooseCountriesRegionsActivity> implements ButterKnife.ViewBinder<T> {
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
