/*
 * Looks up the three required views (the search field, the order list and the pull-to-refresh
 * frame) in the given source and assigns each to the matching field of the target, cast to that
 * field's type; unbind clears the same three fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class SupplierOrderListInquireActivity$$ViewBinder<T extends SupplierOrderListInquireActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.autoText, "field 'autoText'");
        target.autoText = finder.castView(view, R.id.autoText, "field 'autoText'");
        view = finder.findRequiredView(source, R.id.order_list_sale_recyclerView, "field 'orderListSaleRecyclerView'");
        target.orderListSaleRecyclerView = finder.castView(view, R.id.order_list_sale_recyclerView, "field 'orderListSaleRecyclerView'");
        view = finder.findRequiredView(source, R.id.order_list_classicFrameLayout, "field 'orderListClassicFrameLayout'");
        target.orderListClassicFrameLayout = finder.castView(view, R.id.order_list_classicFrameLayout, "field 'orderListClassicFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the target drop its view references once unbinding runs.
        target.autoText = null;
        target.orderListSaleRecyclerView = null;
        target.orderListClassicFrameLayout = null;
    }
}
