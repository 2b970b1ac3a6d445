/*
 * Service-type picker for an order's refund. start passes the order id in. A tap on either option
 * opens the refund application with that option's title and status code, then closes this picker.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Lets the buyer choose the refund type of an order: refund only (status 2) or return and refund
 * (status 1), then opens the application for it.
 */
public class MyRefundSelectApplyActivity extends ActivityBase implements View.OnClickListener {
    private String orderId;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, MyRefundSelectApplyActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refund_select_apply);
        initTitleBar("选择服务类型");
        orderId = getIntent().getStringExtra("orderId");
        findViewById(R.id.refund_only_layout).setOnClickListener(this);
        findViewById(R.id.refund_goods_layout).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any click other than the refund-only layout is treated as return and refund; only these
        // two views have this listener.
        if (view.getId() == R.id.refund_only_layout) {
            MyRefundApplyActivity.startRefundWithStatus(context, "仅退款", orderId, 2);
        } else {
            MyRefundApplyActivity.startRefundWithStatus(context, "退货退款", orderId, 1);
        }
        // Because the picker finishes here, Back from the application returns to the screen before
        // the picker.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
