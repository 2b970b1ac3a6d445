/*
 * Does the same job as ActionClickListener, but for Orders_Details_Activity. After the inherited
 * click handling it broadcasts a refresh for "Pay" and "Pay_PreSale", opens customer service for
 * "Service", and calls the stored phone for "custom". Any other type goes to the activity's
 * updateOrderStatus.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ActionClickListener3 extends AddressPickerDialog.DismissClickListener {

    final String type;
    final String phone;
    final Orders_Details_Activity activity;

    ActionClickListener3(Orders_Details_Activity activity,AddressPickerDialog addressGeneralDialog, String type, String phone) {
        // The qualified super call supplies the enclosing AddressPickerDialog that the inner
        // DismissClickListener class needs.
        addressGeneralDialog.super();
        this.activity=activity;
        this.type = type;
        this.phone = phone;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // The type must be non-null, or the String switch throws. Labels that match no case fall
        // to default.
        switch (type) {
            case "Pay":
                activity.sendRefreshBroadcast("Pay");
                break;
            case "Pay_PreSale":
                activity.sendRefreshBroadcast("Pay_PreSale");
                break;
            case "Service":
                // Starts customer service from the activity's activityContext field.
                activity.startActivity(new Intent(activity.activityContext, Customer_ServiceActivity.class));
                break;
            case "custom":
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission;
                // without it the dialer is opened instead.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                } catch (SecurityException e) {
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
            default:
                activity.updateOrderStatus(this.type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
