/*
 * Shows the customer service layout and, as soon as it is created, starts a VIEW intent for a web
 * chat address; the custom_back control closes the screen.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class Customer_ServiceActivity extends ActivityBase implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.custom_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_servicexml);
        Uri parse = Uri.parse("http://webchat.7moor.com/wapchat.html?accessId=YOUR_7MOOR_ACCESS_ID&fromUrl=移动APP");
        // This activity is not finished here, so returning from the app that opens the address
        // shows this layout again, and custom_back then closes it.
        startActivity(new Intent("android.intent.action.VIEW", parse));
    }
}
