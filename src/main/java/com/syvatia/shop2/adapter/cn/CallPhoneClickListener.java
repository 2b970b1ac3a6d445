/*
 * Click handler for the call dialog's button: it lets the dialog's dismiss handling run first,
 * then places a call to a fixed tel: URI only when the CALL_PHONE permission is granted, and
 * records the click for analytics on both paths.
 */
package com.syvatia.shop2.adapter.cn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CallPhoneClickListener extends AddressPickerDialog.DismissClickListener{

    final ImageGridAdapter adapter;

    CallPhoneClickListener(ImageGridAdapter adapter, AddressPickerDialog spa) {
        // Qualified superclass construction: DismissClickListener is an inner class of
        // AddressPickerDialog, so it must be bound to the dialog instance it dismisses.
        spa.super();
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:000-00000000 "));
        // Without the permission the method only tracks the click and returns, because starting
        // ACTION_CALL without CALL_PHONE raises a SecurityException.
        if (ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        adapter.context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
