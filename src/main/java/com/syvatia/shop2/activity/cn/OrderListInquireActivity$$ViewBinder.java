package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Every view here is required, so binding throws if the layout lacks one. The fields must not be
 * private so that this class can assign them.
 */
public class OrderListInquireActivity$$ViewBinder<T extends OrderListInquireActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // emptyView is not bound here. onCreate looks it up itself.
        View view;
        target.backFind = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.back_find, "field 'backFind'"), R.id.back_find, "field 'backFind'");
        view = (View) finder.findRequiredView(source, R.id.autoText, "field 'autoText'");
        target.autoText = (EditText) finder.castView(view, R.id.autoText, "field 'autoText'");

        target.orderListSaleRecyclerView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.order_list_sale_recyclerView, "field 'orderListSaleRecyclerView'"), R.id.order_list_sale_recyclerView, "field 'orderListSaleRecyclerView'");
        target.orderListClassicFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_list_classicFrameLayout, "field 'orderListClassicFrameLayout'"), R.id.order_list_classicFrameLayout, "field 'orderListClassicFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears the view references so the destroyed activity's views are no longer held.
        target.backFind = null;
        target.autoText = null;
        target.orderListSaleRecyclerView = null;
        target.orderListClassicFrameLayout = null;
    }
}
