package com.syvatia.shop2.activity.cn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class MyOrderGoodsListActivity$$ViewBinder<T extends MyOrderGoodsListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'"));
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
