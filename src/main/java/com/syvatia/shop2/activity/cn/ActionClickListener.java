/*
 * Handles a click on an order-action button in the AddressPickerDialog from OrdersDetailsActivity.
 * It runs the inherited click handling first, then acts on the type string fixed at construction:
 * payment types send a refresh broadcast, "Service" opens customer service, "custom" calls the
 * stored phone number, and any other type is passed to updateOrderStatus.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

//订单行为监听
class ActionClickListener extends AddressPickerDialog.DismissClickListener {

    final String type;
    final String phone;
    final OrdersDetailsActivity activity;

    ActionClickListener(OrdersDetailsActivity activity,AddressPickerDialog addressGeneralDialog, String type, String phone) {
        // DismissClickListener is an inner class of AddressPickerDialog, so its constructor must
        // be called through the dialog instance that encloses it.
        addressGeneralDialog.super();
        this.activity=activity;
        this.type = type;
        this.phone = phone;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // A null type throws NullPointerException here, because switch on String does. An
        // unmatched type such as "Cancel" reaches default and is handed to updateOrderStatus
        // unchanged.
        switch (type) {
            case "Pay":
                activity.sendRefreshBroadcast("Pay");
                break;
            case "Pay_PreSale":
                activity.sendRefreshBroadcast("Pay_PreSale");
                break;
            case "Service":
                activity.startActivity(new Intent(activity.context, Customer_ServiceActivity.class));
                break;
            case "custom":
                // ACTION_CALL dials immediately and needs the CALL_PHONE permission, otherwise
                // starting it throws a SecurityException and the dialer is opened instead.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                } catch (SecurityException e) {
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
            default:
                activity.updateOrderStatus(this.type);
        }
        // Reached after every branch unless a startActivity call throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
