/*
 * Shows a network failure screen whose retry area finishes every activity tracked by
 * ActivityManager2 and then starts App_StartActivity again. onCreate also registers a broadcast
 * receiver for the action "NetWorkFailActivity", so another component can close this screen by
 * sending that action with close set to true. onDestroy unregisters the receiver.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvatia.shop2.utils.common.ActivityManager2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NetWorkFailActivity extends ActivityBase {
    /**
     * Kept because inside the anonymous click listener "this" refers to the listener, not the
     * activity.
     */
    private Context activityContext = this;

    // 广播接收者
    private BroadcastReceiver closeReceiver;

    /**
     * 注册关闭界面的广播
     */
    private void registerCloseReceiver() {
        // 注册广播
        closeReceiver = new BroadcastReceiver() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onReceive(Context context, Intent intent) {
                 // A missing extra reads as false, so only an explicit close=true finishes the
                 // screen.
                 Boolean b=intent.getBooleanExtra("close", false);
                if(b) {
                    finish();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        // 设置intentFilter
        intentFilter.addAction("NetWorkFailActivity");
        //注册广播
        this.registerReceiver(closeReceiver, intentFilter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networkfail);
        registerCloseReceiver();
        // 设置无网络重试
        RelativeLayout button = (RelativeLayout) findViewById(R.id.networkh_no_tautology);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Finishing all tracked activities first means the restarted start activity is not
                // left above the old stack.
                ActivityManager2.finishAll();
                Intent intent = new Intent(activityContext, App_StartActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    @Override
    protected  void onDestroy(){
        super.onDestroy();
        // The receiver is set only in registerCloseReceiver, so the check avoids unregistering a
        // receiver that was never created.
        if (closeReceiver!=null) {
            //移除广播
            this.unregisterReceiver(closeReceiver);
        }
    }
}
