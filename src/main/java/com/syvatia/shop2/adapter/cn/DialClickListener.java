/*
 * Handles the confirm click of the hotline dialog. It lets the dialog's own dismiss handling run
 * first, then starts a call to a fixed tel: number through the adapter's context, and records the
 * click for Sensors Data analytics.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DialClickListener extends AddressPickerDialog.DismissClickListener {
    final UserMenuAdapter adapter;

    DialClickListener(UserMenuAdapter userMenuAdapter, AddressPickerDialog dialog) {
        // This qualified super call is needed because DismissClickListener is an inner class of
        // AddressPickerDialog and must have that dialog as its enclosing instance.
        dialog.super();
        this.adapter = userMenuAdapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it the dialer
        // is opened instead.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:000-00000000 "));
        try {
            this.adapter.context.startActivity(intent);
        } catch (SecurityException e) {
            this.adapter.context.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
