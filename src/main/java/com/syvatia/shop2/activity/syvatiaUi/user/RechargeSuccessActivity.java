/*
 * Shows the payment method and amount of a finished recharge, both passed as extras by start.
 * Back, the back button and the close button all go through onBackPressed. That method finishes
 * this screen and opens the order management screen with kind "Franchisee" and sign 3.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RechargeSuccessActivity extends ActivityBase {

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);

        StatusBarUtils.setTranslucentStatusBar(this);

        TextView moneyText = findViewById(R.id.pay_moneyText);
        String money = getIntent().getStringExtra("money");
        String payType = getIntent().getStringExtra("payType");
        // With payType "A" and money "9.90" the text reads "A支付:  ¥9.90"; a missing extra is
        // printed as "null".
        moneyText.setText(payType + "支付:  ¥" + money);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; the order list is then started, so
        // leaving always lands on the orders screen instead of the previous one.
        super.onBackPressed();

        Intent intent = new Intent(context, Orders_Management_NewActivity.class);
        intent.putExtra("kind", "Franchisee");
        intent.putExtra("sign", 3);
        startActivity(intent);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Both controls share the back path, so they lead to the same order screen as the
            // system back key.
            case R.id.pay_back:
            case R.id.pay_closeBtn:
                onBackPressed();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void start(Context context, String payType, String money) {
        Intent intent = new Intent(context, RechargeSuccessActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("payType", payType);
        context.startActivity(intent);
    }
}
