/*
 * Shows a dialog from AddressPickerDialog, passing the intent's "DASdsda" string extra to
 * showTextDialog. It sets no layout of its own. A click on the returned view first runs the parent
 * DismissClickListener, then logs an error entry and reports the click to Sensors analytics.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NullActiviy extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddressPickerDialog server = new AddressPickerDialog();
        server.showTextDialog(context,getIntent().getStringExtra("DASdsda")).setOnClickListener(server.new DismissClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                super.onClick(v);

                Logger.logError("sddsdsasdasd","asddsdadsadsadsadsa");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
