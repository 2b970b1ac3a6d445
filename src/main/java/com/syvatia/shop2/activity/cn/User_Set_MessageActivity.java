/*
 * Push-message settings screen with seven toggles. onCreate opens the "shareData" preferences and
 * one editor, binds the toggles, sets their starting states, and only then attaches the shared
 * listener, so setting the starting states does not trigger writes. onCheckedChanged acts on two
 * toggles: the notification one calls onNotificationChanged inside a try/catch, and the system one
 * stores its state as "isClose". The other toggles are only click-tracked.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

//消息推送设置页
public class User_Set_MessageActivity extends ActivityBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * All seven get this activity as their listener; ringToggle and warnNoToggle receive no
     * starting state here and keep their layout defaults.
     */
    private ToggleButton notificationToggle, systemToggle, activityToggle, dealToggle, sendGoodsToggle, ringToggle, warnNoToggle;

    private SharedPreferences preferences;
    /**
     * One editor is created in onCreate and reused for every write, with a commit after each
     * change.
     */
    private SharedPreferences.Editor editor;


    private void setListeners() {
        notificationToggle.setOnCheckedChangeListener(this);
        systemToggle.setOnCheckedChangeListener(this);
        activityToggle.setOnCheckedChangeListener(this);
        dealToggle.setOnCheckedChangeListener(this);
        sendGoodsToggle.setOnCheckedChangeListener(this);
        ringToggle.setOnCheckedChangeListener(this);
        warnNoToggle.setOnCheckedChangeListener(this);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_message);


        preferences = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        editor = preferences.edit();

        initView();
        initToggleStates();
        // Attached after initToggleStates, so the setChecked calls above cannot reach
        // onCheckedChanged and rewrite "isClose".
        setListeners();
    }

    /**
     * Returns false in every case, so the notification toggle always starts unchecked.
     */
    private boolean isNotificationOn() {
        return false;
    }

    private void onNotificationChanged(boolean b) {
    }

    private void setToggleChecked(ToggleButton toggleButton, boolean share) {
        toggleButton.setChecked(share);
    }

    private void initView() {
        notificationToggle = findViewById(R.id.toggleButton_message_notification);
        systemToggle = findViewById(R.id.toggleButton_message_system);
        activityToggle = findViewById(R.id.toggleButton_message_activity);
        dealToggle = findViewById(R.id.toggleButton_message_deal);
        sendGoodsToggle = findViewById(R.id.toggleButton_message_send_goods);


        ringToggle = findViewById(R.id.toggleButton_message_ring);
        warnNoToggle = findViewById(R.id.toggleButton_message_warn_no);
    }

    private void initToggleStates() {
        setToggleChecked(notificationToggle, isNotificationOn());
        // Mirrors the stored "isClose" flag, which is false when the key is absent.
        setToggleChecked(systemToggle, preferences.getBoolean("isClose", false));
        // Activity, deal and shipping toggles are switched on each time the screen opens; their
        // state is not read from preferences.
        setToggleChecked(activityToggle, true);
        setToggleChecked(dealToggle, true);
        setToggleChecked(sendGoodsToggle, true);

    }

    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.toggleButton_message_notification:
                // Any exception from the notification handler is printed instead of propagating
                // out of the checked-change callback.
                try {
                    onNotificationChanged(b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.toggleButton_message_system:
                // The checked state maps directly onto "isClose": checked stores true and
                // unchecked stores false.
                if (b) {
                    editor.putBoolean("isClose", true);
                } else {
                    editor.putBoolean("isClose", false);
                }
                // commit writes synchronously, so the flag is saved before the callback returns;
                // its boolean result is not checked.
                editor.commit();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    /**
     * Takes a View and shows a short "chat history cleared" toast; nothing else happens here.
     */
    public void onCleanAllChat(View view) {
        Toast.makeText(this, "聊天记录已清空", Toast.LENGTH_SHORT).show();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Only the back button is handled; any other id falls through to the tracking call.
        switch (view.getId()) {
            case R.id.user_set_message_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
