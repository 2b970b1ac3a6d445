/*
 * Attaches the views of an order-management list row to the fields of its ViewHolder and detaches
 * them again. bind walks 26 ids in a fixed order, finding each under the source with
 * findRequiredView. For all but two of them, it passes the result through castView to match the
 * field's declared type. unbind then sets the same 26 fields to null. Only the field assignments
 * reach the holder; nothing else is stored between the two calls.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

/**
 * Fields are assigned directly on target from another class, so none of them may be private in the
 * holder. The bound T accepts the holder or any subclass.
 */
public class NewOrdersManagmentListAdapter$ViewHolder$$ViewBinder<T extends NewOrdersManagmentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each castView or direct assignment must read it
        // before the next findRequiredView overwrites it.
        View view;
        // If an id is absent from the source, findRequiredView throws with the quoted field
        // description, so binding stops there and the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.orders_management_new_chose_image, "field 'ordersManagementNewChoseImage'");
        // castView fails when the found widget cannot be cast to the field's type, so a mismatch
        // between layout and field shows up here at bind time rather than where the field is later
        // used.
        target.ordersManagementNewChoseImage = finder.castView(view, R.id.orders_management_new_chose_image, "field 'ordersManagementNewChoseImage'");
        view = finder.findRequiredView(source, R.id.orders_management_new_number, "field 'ordersManagementNewNumber'");
        target.ordersManagementNewNumber = finder.castView(view, R.id.orders_management_new_number, "field 'ordersManagementNewNumber'");
        view = finder.findRequiredView(source, R.id.orders_management_new_status, "field 'ordersManagementNewStatus'");
        target.ordersManagementNewStatus = finder.castView(view, R.id.orders_management_new_status, "field 'ordersManagementNewStatus'");
        view = finder.findRequiredView(source, R.id.order_reference_num, "field 'orderReferenceNum'");
        target.orderReferenceNum = finder.castView(view, R.id.order_reference_num, "field 'orderReferenceNum'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_imageView, "field 'listViewOrdersNewImageView'");
        target.listViewOrdersNewImageView = finder.castView(view, R.id.listView_orders_new_imageView, "field 'listViewOrdersNewImageView'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_state_item, "field 'listViewOrdersNewStateItem'");
        target.listViewOrdersNewStateItem = finder.castView(view, R.id.listView_orders_new_state_item, "field 'listViewOrdersNewStateItem'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_countryImg, "field 'listViewOrdersNewCountryImg'");
        target.listViewOrdersNewCountryImg = finder.castView(view, R.id.listView_orders_new_countryImg, "field 'listViewOrdersNewCountryImg'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_describe, "field 'listViewOrdersNewDescribe'");
        target.listViewOrdersNewDescribe = finder.castView(view, R.id.listView_orders_new_describe, "field 'listViewOrdersNewDescribe'");
        // The _ll id and the plain describe id are separate views, bound to
        // listViewOrdersNewDescribeLl and listViewOrdersNewDescribe respectively.
        view = finder.findRequiredView(source, R.id.listView_orders_new_describe_ll, "field 'listViewOrdersNewDescribeLl'");
        target.listViewOrdersNewDescribeLl = finder.castView(view, R.id.listView_orders_new_describe_ll, "field 'listViewOrdersNewDescribeLl'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_price, "field 'listViewOrdersNewPrice'");
        target.listViewOrdersNewPrice = finder.castView(view, R.id.listView_orders_new_price, "field 'listViewOrdersNewPrice'");
        view = finder.findRequiredView(source, R.id.listView_color_tv, "field 'listViewColorTv'");
        target.listViewColorTv = finder.castView(view, R.id.listView_color_tv, "field 'listViewColorTv'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_num, "field 'listViewOrdersNewNum'");
        target.listViewOrdersNewNum = finder.castView(view, R.id.listView_orders_new_num, "field 'listViewOrdersNewNum'");
        view = finder.findRequiredView(source, R.id.orders_management_new_pd, "field 'ordersManagementNewPd'");
        target.ordersManagementNewPd = finder.castView(view, R.id.orders_management_new_pd, "field 'ordersManagementNewPd'");
        view = finder.findRequiredView(source, R.id.order_zoomTv, "field 'orderZoomTv'");
        target.orderZoomTv = finder.castView(view, R.id.order_zoomTv, "field 'orderZoomTv'");
        view = finder.findRequiredView(source, R.id.order_totalTv, "field 'orderTotalTv'");
        target.orderTotalTv = finder.castView(view, R.id.order_totalTv, "field 'orderTotalTv'");
        // Three separate ids, time, time1 and times, feed three separate fields; swapping any two
        // ids here would put values in the wrong view.
        view = finder.findRequiredView(source, R.id.listView_orders_new_time, "field 'listViewOrdersNewTime'");
        target.listViewOrdersNewTime = finder.castView(view, R.id.listView_orders_new_time, "field 'listViewOrdersNewTime'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_time1, "field 'listViewOrdersNewTime1'");
        target.listViewOrdersNewTime1 = finder.castView(view, R.id.listView_orders_new_time1, "field 'listViewOrdersNewTime1'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_times, "field 'listViewOrdersNewTimes'");
        target.listViewOrdersNewTimes = finder.castView(view, R.id.listView_orders_new_times, "field 'listViewOrdersNewTimes'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_gathering_state, "field 'listViewOrdersNewGatheringState'");
        target.listViewOrdersNewGatheringState = finder.castView(view, R.id.listView_orders_new_gathering_state, "field 'listViewOrdersNewGatheringState'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_gathering_cha, "field 'listViewOrdersNewGatheringCha'");
        target.listViewOrdersNewGatheringCha = finder.castView(view, R.id.listView_orders_new_gathering_cha, "field 'listViewOrdersNewGatheringCha'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_gathering_delayed, "field 'listViewOrdersNewGatheringDelayed'");
        target.listViewOrdersNewGatheringDelayed = finder.castView(view, R.id.listView_orders_new_gathering_delayed, "field 'listViewOrdersNewGatheringDelayed'");
        view = finder.findRequiredView(source, R.id.listView_orders_new_all, "field 'listViewOrdersNewAll'");
        target.listViewOrdersNewAll = finder.castView(view, R.id.listView_orders_new_all, "field 'listViewOrdersNewAll'");
        // orderTotalLayout is bound separately from orderTotalTv above, and both ids must exist in
        // the row layout.
        view = finder.findRequiredView(source, R.id.order_totalLayout, "field 'orderTotalLayout'");
        target.orderTotalLayout = finder.castView(view, R.id.order_totalLayout, "field 'orderTotalLayout'");
        // This lookup and the next store the found view without castView, so no type check is made
        // and the field receives it as is.
        view = finder.findRequiredView(source, R.id.listView_orders_new_gathering_view, "field 'listViewOrdersNewGatheringView'");
        target.listViewOrdersNewGatheringView = view;
        // The description quotes the field with underscores because that is how this field is
        // named; the text is used only in error messages.
        view = finder.findRequiredView(source, R.id.listView_orders_new_gathering, "field 'listView_orders_new_gathering'");
        target.listView_orders_new_gathering = view;
        // Here the id ends in _full while the field is just full; the description names the field,
        // not the id.
        view = finder.findRequiredView(source, R.id.listView_orders_new_gathering_full, "field 'full'");
        target.full = finder.castView(view, R.id.listView_orders_new_gathering_full, "field 'full'");
    }

    /**
     * Nulls the same 26 fields in the same order as bind, so the holder stops pointing at the
     * row's views; any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ordersManagementNewChoseImage = null;
        target.ordersManagementNewNumber = null;
        target.ordersManagementNewStatus = null;
        target.orderReferenceNum = null;
        target.listViewOrdersNewImageView = null;
        target.listViewOrdersNewStateItem = null;
        target.listViewOrdersNewCountryImg = null;
        target.listViewOrdersNewDescribe = null;
        target.listViewOrdersNewDescribeLl = null;
        target.listViewOrdersNewPrice = null;
        target.listViewColorTv = null;
        target.listViewOrdersNewNum = null;
        target.ordersManagementNewPd = null;
        target.orderZoomTv = null;
        target.orderTotalTv = null;
        target.listViewOrdersNewTime = null;
        target.listViewOrdersNewTime1 = null;
        target.listViewOrdersNewTimes = null;
        target.listViewOrdersNewGatheringState = null;
        target.listViewOrdersNewGatheringCha = null;
        target.listViewOrdersNewGatheringDelayed = null;
        target.listViewOrdersNewAll = null;
        target.orderTotalLayout = null;
        // The two fields stored without a cast are cleared like the rest.
        target.listViewOrdersNewGatheringView = null;
        target.listView_orders_new_gathering = null;
        target.full = null;
    }
}
