/*
 * Account-security menu. It shows the stored account from the shareData preferences and routes
 * clicks to the back action, the login-password screen or the payment-password screen, reporting
 * every click to Sensors analytics.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 安全管理
 */
public class User_Set_Account_SecurityActivity extends ActivityBase implements View.OnClickListener {
    private Context activityContext = this;

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_set_account_back:
                finish();
                break;

            case R.id.user_set_account_passwordLayout:
                User_Set_Login_PsActivity.start(activityContext, "Chang_Password");
                break;

            case R.id.user_set_pay_passwordLayout:
                startActivity(new Intent(this, User_Set_PayPassword_Security_EditActivity.class));
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_account_security);
        SharedPreferences sharedPreferences = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        TextView
                name = (TextView) findViewById(R.id.user_set_account_phone);
        // Falls back to an empty string when no userAccount is stored, so the field is blank
        // rather than null. This is the same key that User_SetActivity.logout sends to the server.
        name.setText(sharedPreferences.getString("userAccount", ""));
    }
}
