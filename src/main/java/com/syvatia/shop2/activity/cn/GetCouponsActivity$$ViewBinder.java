/*
 * Binds the rules button and the list of the coupon screen, and releases them. The button's clicks
 * go through a debouncing listener to GetCouponsActivity.onClick, which is marked @OnClick.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GetCouponsActivity$$ViewBinder<T extends GetCouponsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight' and method 'onClick'");
        target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so one tap opens
        // MoneyBagActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.btnTxRight = null;
        target.recyclerView = null;
    }
}
