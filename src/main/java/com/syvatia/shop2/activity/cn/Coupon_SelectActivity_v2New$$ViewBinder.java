package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

public class Coupon_SelectActivity_v2New$$ViewBinder<T extends Coupon_SelectActivity_v2New> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // findRequiredView fails with the quoted field name if the layout has no btn_tx_right.
        t.btnTxRight = finder.castView(finder.findRequiredView(obj, R.id.btn_tx_right, "field 'btnTxRight'"), R.id.btn_tx_right, "field 'btnTxRight'");
    }

    @Override
    public void unbind(T t) {
        // Drops the reference so the button isn't held after unbinding.
        t.btnTxRight = null;
    }
}
