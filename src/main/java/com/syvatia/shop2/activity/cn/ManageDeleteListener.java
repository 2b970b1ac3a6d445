/*
 * Confirm-button listener for the delete dialog on Address_ManageActivity, deleting the id fixed
 * when the dialog was opened.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ManageDeleteListener extends AddressPickerDialog.DismissClickListener {

    final Address_ManageActivity activity;
    final String addressId;

    ManageDeleteListener(Address_ManageActivity activity, AddressPickerDialog dialog, String addressId) {
        // DismissClickListener is an inner class of AddressPickerDialog, so this qualified super
        // call binds the listener to the given dialog.
        dialog.super();
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Runs the inherited click handling before the delete request.
        super.onClick(v);
        activity.presenter.deleteAddress(addressId);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
