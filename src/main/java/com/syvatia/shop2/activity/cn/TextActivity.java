/*
 * A plain Activity that shows the z_text_okhttp layout under a translucent status bar and handles
 * one network button. On button_network it reads the "Net_Work" flag from the "shareData"
 * preferences, builds HttpParams when the flag is true and shows a toast otherwise. onResume and
 * onPause report the session to Umeng's MobclickAgent.
 */
package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lzy.okhttputils.model.HttpParams;
import com.syvatia.shop2.utils.common.StatusBarHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TextActivity extends Activity implements  View.OnClickListener {

    private void setupWindow() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19) on; it is OR-ed into the
        // current flags so those already set stay on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window = this.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|layoutParams.flags);
            window.setAttributes(layoutParams);
        }

        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        // Tint color 0 is ARGB with zero alpha, a fully transparent tint.
        statusBarHelper.setStatusBarTintColor(0);
    }

    public void buildHttpParams() {
        new HttpParams();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(R.id.button_network== v.getId()){
                SharedPreferences sharedPreferences = getSharedPreferences("shareData", MODE_PRIVATE);
                // Defaults to false, so a missing key is treated as no network and shows the
                // toast.
                Boolean isNet = sharedPreferences.getBoolean("Net_Work", false);
                if (isNet == true) {
					buildHttpParams();

                } else {
                    Toast.makeText(this,"网络连接失败",Toast.LENGTH_LONG).show();

                }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android rejects it once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);;
        setupWindow();
        setContentView(R.layout.z_text_okhttp);
        RecyclerView recyclerView= (RecyclerView)findViewById(R.id.recyclerView);
        List <String> hhhh = new ArrayList<String>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired so Umeng can measure how long the page is
        // in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
