/*
 * Confirm-button listener for the delete dialog on Address_EditActivity, deleting the address that
 * page shows.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditDeleteListener extends AddressPickerDialog.DismissClickListener {

    final Address_EditActivity activity;

    EditDeleteListener(Address_EditActivity activity, AddressPickerDialog dialog) {
        // DismissClickListener is an inner class of AddressPickerDialog, so this qualified super
        // call binds the listener to the given dialog.
        dialog.super();
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // addressId is read from the activity at click time.
        activity.presenter.deleteAddress(activity.addressId);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
