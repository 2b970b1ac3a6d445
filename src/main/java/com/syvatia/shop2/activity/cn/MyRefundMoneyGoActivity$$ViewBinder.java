/*
 * Attaches MyRefundMoneyGoActivity's four view fields to views in the inflated layout, and clears
 * them again when unbinding.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.customview.cn.Home_todaylistview;

public class MyRefundMoneyGoActivity$$ViewBinder<T extends MyRefundMoneyGoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws, naming the field, when the id is missing from the layout.
        // castView then converts the view to the field's declared type, such as the custom
        // Home_todaylistview for listView.
        target.nameTv = finder.castView(finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'"), R.id.nameTv, "field 'nameTv'");
        target.dateTv = finder.castView(finder.findRequiredView(source, R.id.dateTv, "field 'dateTv'"), R.id.dateTv, "field 'dateTv'");
        target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.moneyTv, "field 'moneyTv'"), R.id.moneyTv, "field 'moneyTv'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    /**
     * Sets every field assigned in bind back to null. No click listeners were registered, so there
     * is nothing else to undo.
     */
    @Override public void unbind(T target) {
        target.nameTv = null;
        target.dateTv = null;
        target.moneyTv = null;
        target.listView = null;
    }
}
