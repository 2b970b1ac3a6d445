/*
 * Confirm-button handler for the sign-out dialog opened by User_SetActivity. It runs the dialog's
 * inherited click handling, then calls the activity's logout, then reports the click to Sensors
 * analytics.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LogoutClickListener extends AddressPickerDialog.DismissClickListener {

    private final User_SetActivity activity;

    LogoutClickListener(User_SetActivity activity, AddressPickerDialog dialog) {
        // DismissClickListener is an inner class of AddressPickerDialog, so this qualified super
        // call ties the listener to the given dialog instance.
        dialog.super();
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // Exceptions from logout are printed and swallowed, so the analytics call below still
            // runs.
            activity.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
