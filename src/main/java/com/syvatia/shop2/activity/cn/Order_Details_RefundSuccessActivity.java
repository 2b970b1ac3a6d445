/*
 * Reuses the order detail screen. After the base onCreate it swaps in the refund-success layout
 * and adds a toast for the money-going button on top of the base click handling.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;

import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class Order_Details_RefundSuccessActivity extends Orders_Details_Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_refund_success);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        // Only the money_going_btn id is handled here; the base onClick has already run for every
        // view.
        if (view.getId() == R.id.money_going_btn) {
            ImageLoaderHelper.showToast(this, "点击了钱款去向");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
