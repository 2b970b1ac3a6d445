package com.syvatia.shop2.activity.cn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.customview.qincaoview.QuickSlideBarTipsView;
import com.syvatia.shop2.customview.qincaoview.QuickSlideBarView;

public class ChooseCountriesRegionsActivity$$ViewBinder<T extends ChooseCountriesRegionsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = (ImageButton) finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = (ImageButton) finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
        target.btnTxRight = (Button) finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.mQuickSlideBarTipsView, "field 'mQuickSlideBarTipsView'");
        target.mQuickSlideBarTipsView = (QuickSlideBarTipsView) finder.castView(view, R.id.mQuickSlideBarTipsView, "field 'mQuickSlideBarTipsView'");
        view = finder.findRequiredView(source, R.id.mQuickSlideBarView, "field 'mQuickSlideBarView'");
        target.mQuickSlideBarView = (QuickSlideBarView) finder.castView(view, R.id.mQuickSlideBarView, "field 'mQuickSlideBarView'");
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
