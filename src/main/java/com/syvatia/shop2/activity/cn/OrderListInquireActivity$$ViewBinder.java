/*
 * Binds and releases the activity's four view fields. bind looks up each id in the source view
 * tree and casts the view to the field's type, naming the field in the error when a view is
 * missing; unbind nulls the same fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class OrderListInquireActivity$$ViewBinder<T extends OrderListInquireActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so every field set here is non-null
        // once bind returns.
        target.backFind = finder.castView(finder.findRequiredView(source, R.id.back_find, "field 'backFind'"), R.id.back_find, "field 'backFind'");
        view = finder.findRequiredView(source, R.id.autoText, "field 'autoText'");
        target.autoText = finder.castView(view, R.id.autoText, "field 'autoText'");

        target.orderListSaleRecyclerView = finder.castView(finder.findRequiredView(source, R.id.order_list_sale_recyclerView, "field 'orderListSaleRecyclerView'"), R.id.order_list_sale_recyclerView, "field 'orderListSaleRecyclerView'");
        target.orderListClassicFrameLayout = finder.castView(finder.findRequiredView(source, R.id.order_list_classicFrameLayout, "field 'orderListClassicFrameLayout'"), R.id.order_list_classicFrameLayout, "field 'orderListClassicFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields that bind set, so the activity stops holding references
        // to the views.
        target.backFind = null;
        target.autoText = null;
        target.orderListSaleRecyclerView = null;
        target.orderListClassicFrameLayout = null;
    }
}
