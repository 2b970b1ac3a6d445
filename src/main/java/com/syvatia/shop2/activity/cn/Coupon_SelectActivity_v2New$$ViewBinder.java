/*
 * Connects the activity's btnTxRight field to the required view with id btn_tx_right when binding,
 * and sets the field back to null when unbinding.
 */
package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

public class Coupon_SelectActivity_v2New$$ViewBinder<T extends Coupon_SelectActivity_v2New> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.btnTxRight = finder.castView(finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'"), R.id.btn_tx_right, "field 'btnTxRight'");
    }

    @Override
    public void unbind(T target) {
        target.btnTxRight = null;
    }
}
