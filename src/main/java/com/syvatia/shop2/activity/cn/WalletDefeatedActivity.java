/*
 * Shows the recharge-failure screen. onCreate inflates the layout, binds the back and commit
 * buttons with ButterKnife and sets the title bar. Both buttons finish the activity and report the
 * click to Sensors analytics.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class WalletDefeatedActivity extends ActivityBase {
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.commitBtn)
    Button commitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_fail);
        // Binding must follow setContentView because the generated binder looks the views up in
        // the inflated layout; the listeners below need these fields to be filled.
        ButterKnife.bind(this);
        initTitleBar("充值结果");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
