/*
 * First step of password recovery: the user enters a phone number and an SMS code. Tapping the
 * code label starts a thread that sends a message to timerHandler each second. The handler
 * decrements countdownSeconds on every message and updates the label and its enabled state through
 * registerHelper. Message 2 opens Password_SettingActivity with the phone, and message 5 resets
 * the countdown after a failure. onDestroy interrupts the thread and drops queued messages.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.customview.cn.ChangeLineEditText;
import com.syvatia.shop2.utils.common.BtnChangeBaseActivity;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

/**
 * 密码验证页面
 */
public class Password_HandlingActivity extends BtnChangeBaseActivity implements View.OnClickListener {
    private Context mContext =this;

    private ChangeLineEditText phoneEt;

    private ChangeLineEditText codeEt;

    private TextView getCodeView;

    /**
     * Read by the countdown thread's loop condition; written on the main thread by onClick and
     * timerHandler.
     */
    int countdownSeconds = 60;

    /**
     * Static, so getCountdownViewRef can hand out the label without an instance. Weak, so it does
     * not keep the view alive after the activity is gone.
     */
    private static WeakReference<TextView> countdownViewRef;

    private String phoneNumber;

    private RegisterActivity registerHelper;

    private Thread countdownThread;


    /**
     * Created on the thread that constructs the activity, so handleMessage runs there and may
     * touch views.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sets the counter to 0, which the shared decrement below turns into -1. That matches
            // none of the display branches, so the label keeps the text set here, and the thread's
            // loop stops at its next check.
            if (msg.what == 2) {
                Intent intent = new Intent(mContext, Password_SettingActivity.class);
                intent.putExtra("loginphone", phoneEt.getText().toString());
                startActivity(intent);
                countdownSeconds = 0;
                getCodeView.setText("\u9a8c\u8bc1\u6210\u529f");
                registerHelper.setCountdownButtonState(mContext, true, getCodeView);
            }

            if (msg.what == 3) {
                Logger.logError("sms","sms_send_success");
            }

            // Same reset as message 2: the counter ends at -1, leaving this label in place and
            // ending the thread loop.
            if (msg.what == 5) {
                ToastUtils.showToast(mContext,"\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u6838\u5b9e\u9a8c\u8bc1\u7801\u6216\u91cd\u65b0\u83b7\u53d6");
                countdownSeconds = 0;
                getCodeView.setText("\u91cd\u65b0\u83b7\u53d6");
                registerHelper.setCountdownButtonState(mContext, true, getCodeView);
            }
            // Runs for every message, including the plain tick (code 1). From 60, the first tick
            // shows "(59)", the tick reaching 9 shows "(09)", and the tick reaching 0 restores the
            // label and enables it.
            countdownSeconds--;
            if (countdownSeconds > 9) {
                getCodeView.setText("\u91cd\u65b0\u83b7\u53d6(" + countdownSeconds + ")");
                registerHelper.setCountdownButtonState(mContext, false, getCodeView);
            } else if (countdownSeconds > 0) {
                getCodeView.setText("\u91cd\u65b0\u83b7\u53d6(0" + countdownSeconds + ")");
                registerHelper.setCountdownButtonState(mContext, false, getCodeView);
            } else if (countdownSeconds == 0) {
                getCodeView.setText("\u91cd\u65b0\u83b7\u53d6");
                registerHelper.setCountdownButtonState(mContext, true, getCodeView);
            }
        }
    };


    private void initViews() {
        phoneEt = (ChangeLineEditText) findViewById(R.id.handling_phoneNum);
        codeEt = (ChangeLineEditText) findViewById(R.id.handling_code);
        getCodeView = (TextView) findViewById(R.id.handling_identifyingCode);
        countdownViewRef = new WeakReference<>(getCodeView);
        registerHelper = new RegisterActivity();
    }

    public static WeakReference<TextView> getCountdownViewRef() {
        // Returns null until initViews has run.
        return (countdownViewRef != null) ? countdownViewRef : null;
    }

    /**
     * Adds both inputs to the inherited editTexts list; onCreate calls this before
     * addTextWatchers(0).
     */
    private void registerInputs() {
        editTexts.add(phoneEt);
        editTexts.add(codeEt);
    }

    class CountdownTask implements Runnable {
        @Override
        public void run() {
            // The counter is re-read each second. After the main thread sets it to 0, one more
            // tick is sent, bringing it to -1, and the loop ends.
            while (countdownSeconds >= 0) {
                try {
                    Thread.sleep(1000);
                    timerHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.handling_identifyingCode:
                phoneNumber = phoneEt.getText().toString();
                // Only the length is checked: any 11-character input is accepted.
                if (phoneNumber.length()==11) {
                    // Stops a running countdown thread so two threads do not both send ticks.
                    if (countdownThread != null && countdownThread.isAlive()) {
                        countdownThread.interrupt();
                    }
                    countdownSeconds = 60;
                    countdownThread = new Thread(new CountdownTask());
                    countdownThread.start();

                }else{

                    ToastUtils.showToast(this, "\u624b\u673a\u53f7\u7801\u6709\u8bef");
                }
                break;
            case R.id.handling_button:
                // Needs an 11-character phone and a code of at least four characters. Each failing
                // case shows its own toast.
                if (phoneEt.getText().length()==11) {
                    if (codeEt.getText().length() < 4) {
                        if (codeEt.getText().length() == 0) {
                            ToastUtils.showToast(mContext, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");

                        } else {
                            ToastUtils.showToast(mContext, "\u9a8c\u8bc1\u7801\u957f\u5ea6\u4e0d\u8db3");
                        }
                    }

                }else{
                    ToastUtils.showToast(this, "\u624b\u673a\u8d26\u53f7\u6709\u8bef");
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_handling);
        initTitleBar("\u627e\u56de\u5bc6\u7801");
        initViews();
        findButton(R.id.handling_button);
        registerInputs();
        addTextWatchers(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interrupt wakes the thread from sleep so it returns. Removing callbacks drops ticks
        // already queued, so none reach the views after destroy.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        timerHandler.removeCallbacksAndMessages(null);
    }
}
