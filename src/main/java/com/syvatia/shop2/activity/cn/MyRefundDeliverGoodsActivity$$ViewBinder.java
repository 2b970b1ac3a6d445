/*
 * Binds the return-shipment form of MyRefundDeliverGoodsActivity. That form has a courier spinner,
 * tracking-number, amount and remark inputs, a commit button, and an order id, product list and
 * total display. Each view is a required lookup cast to its field type. Only the commit button
 * gets a listener, a debounced forwarder to the target's no-argument onClick. unbind nulls all
 * eight fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyRefundDeliverGoodsActivity$$ViewBinder<T extends MyRefundDeliverGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder,final T target, Object source) {
        View view;
        target.spinner = finder.castView(finder.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
        target.msmNumEt = finder.castView(finder.findRequiredView(source, R.id.msmNumEt, "field 'msmNumEt'"), R.id.msmNumEt, "field 'msmNumEt'");
        target.moneyEt = finder.castView(finder.findRequiredView(source, R.id.moneyEt, "field 'moneyEt'"), R.id.moneyEt, "field 'moneyEt'");
        target.remarkEt = finder.castView(finder.findRequiredView(source, R.id.remarkEt, "field 'remarkEt'"), R.id.remarkEt, "field 'remarkEt'");
        // The commit button is bound to a method that takes no View, so the forwarder calls
        // target.onClick() without passing v.
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick();
            }
        });
        // The remaining views are display-only and get no listeners.
        target.orderIdTv = finder.castView(finder.findRequiredView(source, R.id.orderId_tv, "field 'orderIdTv'"), R.id.orderId_tv, "field 'orderIdTv'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.totalTv = finder.castView(finder.findRequiredView(source, R.id.totalTv, "field 'totalTv'"), R.id.totalTv, "field 'totalTv'");
    }

    /**
     * Clears the field references only; the commit listener stays on the button.
     */
    @Override public void unbind(T target) {
        target.spinner = null;
        target.msmNumEt = null;
        target.moneyEt = null;
        target.remarkEt = null;
        target.commitBtn = null;
        target.orderIdTv = null;
        target.listView = null;
        target.totalTv = null;
    }
}
