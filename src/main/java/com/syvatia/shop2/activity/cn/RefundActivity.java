/*
 * Refund screen that inflates its layout, opens the store information screen when the upload image
 * is tapped, and writes a value returned from another screen into a text view.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 退款activity
 */
public class RefundActivity extends ActivityBase implements View.OnClickListener {

    private TextView choseValueView;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        context = this;
    }

    /**
     * Results without an Intent are ignored. Only request code 3 is handled: the chose_value extra
     * goes into choseValueView, and the result code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null) return;
        String value = data.getStringExtra("chose_value");
        switch (requestCode){
            case 3:
                choseValueView.setText(value);
                break;
        }
    }

    /**
     * Any id other than the upload image only gets the analytics report.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id=view.getId();

        if (id == R.id.imguplod) {
            Intent intent = new Intent(context, User_Set_Store_InformationActivity.class);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
