/*
 * Shows a centered prompt with a buy button and a cancel button, built once in the constructor
 * around a BaseDialog. Cancel only closes the prompt. Buy closes it, opens ThemeActivity and posts
 * a MainOpenEvient on the default EventBus.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.event.MainOpenEvient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

/**
 * 会籍开卡弹框
 */
public class BuyVipDialog {
    
    /**
     * Holds the BaseDialog itself despite its name; show and the click listener both act on it.
     */
    private BaseDialog buyButton;
    
    private TextView buyButton2;
    private TextView  cancelButton;
    
    private Context context;
    
    public BuyVipDialog(Context context) {
        this.context = context;
        initView();
    }
    
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fun_buy_vip, null);
        buyButton2 = view.findViewById(R.id.mTvBuy);
        cancelButton = view.findViewById(R.id.mTvCancel);
        buyButton = new BaseDialog(context, view);
        
        buyButton2.setOnClickListener(new BuyVipClickListener());
        cancelButton.setOnClickListener(new BuyVipClickListener());
        
    }
    
    /**
     * Does nothing while the dialog is already showing, so repeated calls show it only once.
     */
    public void show() {
        if (buyButton != null && !buyButton.isShowing()) {
            buyButton.setGravity(Gravity.CENTER);
            buyButton.show();
        }
    }
    
    private class BuyVipClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Both buttons share one listener class and are told apart by view id; any other id
            // does nothing here but is still tracked below.
            if (view.getId() == R.id.mTvCancel) {
                buyButton.cancel();
            }else if (view.getId() == R.id.mTvBuy) {
                buyButton.cancel();
                Intent intent = new Intent(context, ThemeActivity.class);
                context.startActivity(intent);
                // Posted after the activity start is requested, carrying the value 3 as given.
                EventBus.getDefault().post(new MainOpenEvient(3));
            }
            // Every click reaches this line, so SensorsData click tracking runs for both buttons.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    
}
