/*
 * Binds a phone number to a WeChat sign-in by reusing the shared login layout with the password,
 * register and WeChat controls hidden, leaving a phone field and an SMS code field. The WeChat
 * authorization code arrives as the "WeChatLoginCode" extra. onCreate takes the country code from
 * preferences or falls back to 86, then initInputViews wires the fields. Text watchers enable the
 * bind button once both fields hold text, and binding posts to user/bind, saves the session, posts
 * a LoginEvent and closes. A successful SMS request starts a thread that ticks a Handler once a
 * second for a 60-second resend countdown.
 */
package com.syvatia.shop2.activity.syvatiaUi.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.ChooseCountriesRegionsActivity;
import com.syvatia.shop2.activity.cn.ForgotPasswordActivity;
import com.syvatia.shop2.customview.cn.ChangeNoLineEditText;
import com.syvatia.shop2.event.ChooseCountriesEvent;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.account.SessionSaver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WeChatLoginActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Seconds left before a new SMS code may be requested; volatile because the countdown thread
     * reads it while the main-thread handler decrements it.
     */
    private volatile int countdownSeconds = 60;
    /**
     * Kept so a fresh SMS request or onDestroy can interrupt the running countdown.
     */
    private Thread countdownThread;
    public TextView titleText, describeText, wechatLoginText, switchModeText,
            registerText, forgotPasswordText, sendCodeText, loginButton, codeLoginText,
            countryText, forgotPasswordView;
    public ImageButton clearPhoneButton;
    public String smsType, countryCode, savedCountryCode, bindUrl, wechatLoginCode;
    public ImageView backButton, wechatLoginIcon;
    /**
     * Set by the text watchers; updateLoginButton is handed the phone and code flags after every
     * edit.
     */
    public boolean phoneHasText = false, passwordHasText = false, codeHasText = false;
    private SharedPreferences sharedPreferences;
    public static WeChatLoginActivity instance;
    public ViewGroup phoneContainer, passwordContainer, codeContainer;
    public ChangeNoLineEditText phoneEditText, codeEditText;

    /**
     * Must run after countryCode is set, because the country label is filled from it here;
     * onCreate calls it last.
     */
    public void initInputViews() {
        phoneContainer = (ViewGroup) findViewById(R.id.login_phone_number);
        phoneEditText = (ChangeNoLineEditText) phoneContainer.findViewById(R.id.editText_all);
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        countryText = (TextView) phoneContainer.findViewById(R.id.countries_textView);
        countryText.setVisibility(View.VISIBLE);
        countryText.setText("+" + countryCode);
        clearPhoneButton = (ImageButton) phoneContainer.findViewById(R.id.ps_delete_icon);
        phoneEditText.setHint("请输入手机号");
        //密码登录模块
        passwordContainer = (ViewGroup) findViewById(R.id.password_number);
        passwordContainer.setVisibility(View.GONE);
        //验证码部分
        codeContainer = (ViewGroup) findViewById(R.id.verification_code_number);
        codeEditText = (ChangeNoLineEditText) codeContainer.findViewById(R.id.register_Code);
        codeEditText.setHint("请输入验证码");
        codeContainer.setVisibility(View.VISIBLE);
        //输入内容监听：1 为手机号，3 为验证码
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(1));
        codeEditText.addTextChangedListener(new PhoneTextWatcher(3));
        // Emptying the text also fires the phone watcher, which resets phoneHasText and disables
        // the bind button.
        clearPhoneButton.setOnClickListener(view -> {
            phoneEditText.setText("");
            clearPhoneButton.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }


    /* 输入监听类 */
    public class PhoneTextWatcher implements TextWatcher {

        /**
         * textLength is cached in onTextChanged and read in afterTextChanged, which the framework
         * calls after onTextChanged for the same edit.
         */
        int textLength, type;

        public PhoneTextWatcher(int type) {
            this.type = type;
        }

        // 输入后
        @Override
        public void afterTextChanged(Editable arg0) {
            // The phone field also toggles the clear button, while the code field only updates its
            // flag.
            if (type == 1) {
                if (textLength == 0) {
                    clearPhoneButton.setVisibility(View.GONE);
                    phoneHasText = false;
                } else {
                    phoneHasText = true;
                    clearPhoneButton.setVisibility(View.VISIBLE);
                }
            } else if (type == 3) {
                if (textLength == 0) {
                    codeHasText = false;
                } else {
                    codeHasText = true;
                }
            }
            // Runs after edits to either field, so the button always reflects both flags together.
            updateLoginButton(phoneHasText, codeHasText);
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int count, int after) {
            textLength = s.length();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Every path reports the click to the tracking helper, and the early returns call it
        // themselves before leaving.
        switch (v.getId()) {
            case R.id.loginLogic:
                // The bind button stays unclickable until both fields hold text, but an empty
                // phone is still rejected here.
                if (phoneEditText.getText().toString().length() <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                bindPhone();
                break;

            case R.id.login_back:
                finish();
                break;

            case R.id.countries_textView:
                Intent intent = new Intent(context, ChooseCountriesRegionsActivity.class);
                //登录界面选择国家区号
                intent.putExtra("ChooseCountriesRegions", "3");
                startActivity(intent);
                break;

            case R.id.loginNotRegistered:
                Intent intents =new Intent(context, ForgotPasswordActivity.class);
                intents.putExtra("LoginLogo","3");
                intents.putExtra("WeChatLoginCode",wechatLoginCode);
                startActivity(intents);
                break;

            case R.id.register_identifyingCode:
                if (phoneEditText.getText().toString().length() <= 0) {
                    ImageLoaderHelper.showToast("请先输入电话号码");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //国内号码与其他区号使用不同的短信类型
                if (countryCode.equals("86")) {
                    smsType = "33";
                } else {
                    smsType = "37";
                }
                requestSmsCode(phoneEditText.getText().toString(), smsType, countryCode);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*
     * 发送短信验证码相关
     */
    public void requestSmsCode(String phoneNumber, String smsCodeType, String countryCode) {
        // Posts phone, SMS type and country to user/sms/code. The countdown starts only in
        // onSuccess, so a failed request leaves the send text clickable.
        Map<String, String> arg = new HashMap<>();
        arg.put("loginPhone", phoneNumber);
        arg.put("sms", smsCodeType);
        arg.put("countryCode", countryCode);
        ApiRequest.postWithParams("user/sms/code", arg, new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Interrupting the old thread and dropping queued ticks before resetting to 60
                // keeps two threads from decrementing the same counter twice a second.
                if (countdownThread != null) {
                    countdownThread.interrupt();
                }
                handler.removeMessages(1);
                countdownSeconds = 60;
                countdownThread = new Thread(new CountdownRunnable());
                countdownThread.start();
            }
        }, null);
    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownSeconds--;
            if (countdownSeconds > 0) {
                sendCodeText.setText(countdownSeconds + "秒后重新获取");
                sendCodeText.setClickable(false);
            } else if (countdownSeconds == 0) {
                sendCodeText.setText("获取验证码");
                sendCodeText.setClickable(true);
            }
        }
    };

    /* 发送短信倒计时 */
    public class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            // The thread checks the counter before sleeping while the handler decrements it later.
            // After the tick that reaches 0, it passes the check once more and posts one extra
            // tick (counter -1) before exiting.
            while (countdownSeconds >= 0 && !Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

    }

    /**
     * Sends the WeChat code, phone, SMS code and country with the fixed type "2". On success the
     * session is saved before LoginEvent is posted, so listeners already see the stored login, and
     * then the screen closes.
     */
    public void bindPhone() {
        Map<String, String> args = new HashMap<>();
        args.put("code", wechatLoginCode);
        args.put("type", "2");
        args.put("loginPhone", phoneEditText.getText().toString());
        args.put("validCode", codeEditText.getText().toString());
        args.put("countryCode", countryCode);
        bindUrl = "user/bind";

        // 日志中不输出授权码和验证码
        Map<String, String> logArgs = new HashMap<>(args);
        logArgs.remove("code");
        logArgs.remove("validCode");
        Logger.logError("SDasadadsad",logArgs);
        ApiRequest.postWithParams(bindUrl, args, new DialogApiBeanCallback<Login>(context, Login.class) {
            @Override
            public void onSuccess(Login login, Call call, Response response) {
                SessionSaver.saveLoginSession(context, login);
                EventBus.getDefault().post(new LoginEvent(true));
                finish();
            }
        }, null);
    }

    /*
     * 登录按钮选择项目
     */
    public void updateLoginButton(boolean phone, boolean code) {
        Logger.logError("dssdasdsdasd", phone + "-------" + passwordHasText + "-----");
        // The background and clickability change together, so the button looks enabled only when
        // it can be pressed.
        if (phone && code) {
            loginButton.setBackgroundResource(R.drawable.login_background);
            loginButton.setClickable(true);

        } else {
            loginButton.setBackgroundResource(R.drawable.login_no_background);
            loginButton.setClickable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans rather than resizes under the keyboard, and the keyboard starts hidden.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activtity_login);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        instance = this;
        codeLoginText = (TextView) findViewById(com.syvatia.shop2.R.id.verification_code_login);
        codeLoginText.setVisibility(View.GONE);
        sharedPreferences = getSharedPreferences("shareData", MODE_PRIVATE);
        forgotPasswordText = (TextView) findViewById(R.id.forgot_password);
        forgotPasswordText.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.login_mark);
        titleText.setText("手机号绑定");
        describeText = (TextView) findViewById(R.id.login_describe);
        describeText.setText("为了给您更好的服务，请绑定手机号");
        sendCodeText = (TextView) findViewById(R.id.register_identifyingCode);
        loginButton = (TextView) findViewById(R.id.loginLogic);
        loginButton.setText("绑定");
        backButton = (ImageView) findViewById(R.id.login_back);
        backButton.setBackgroundResource(R.mipmap.back_icon_);
        switchModeText = (TextView) findViewById(R.id.login_phone_password);
        switchModeText.setText("验证码");
        registerText = (TextView) findViewById(R.id.new_user_registration);
        registerText.setVisibility(View.GONE);
        //微信登录
        wechatLoginText = (TextView) findViewById(R.id.loginWeChatText);
        wechatLoginText.setVisibility(View.GONE);
        wechatLoginIcon = (ImageView) findViewById(R.id.loginWeChat);
        wechatLoginIcon.setVisibility(View.GONE);
        TextView loginAgreement = (TextView) findViewById(R.id.loginAgreement);
        forgotPasswordView =(TextView) findViewById(R.id.loginNotRegistered);
        forgotPasswordView.setVisibility(View.VISIBLE);
        wechatLoginCode = getIntent().getStringExtra("WeChatLoginCode");
        //保存的国家区号
        savedCountryCode = sharedPreferences.getString("loginCountriesNum", "");
        // An empty stored value means no country was saved, so the code falls back to 86.
        if (savedCountryCode.equals("") || savedCountryCode == null) {
            countryCode = "86";
        } else {
            countryCode = savedCountryCode;
        }
        initInputViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering, stopping the thread and clearing queued ticks keep late events or handler
        // messages from touching this destroyed screen's views.
        EventBus.getDefault().unregister(this);
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered by EventBus when a country is picked. The new code affects the label, the next SMS
     * request and the bind call.
     */
    public void onEvent(ChooseCountriesEvent event) {
        if (event == null) {
            return;
        }
        Logger.logError("dsadsdsadsdd", event.choose);
        if (event.chooseCountriesRegions.equals("3")) {
            countryCode = event.choose;
            countryText.setText("+" + event.choose);
        }
    }

}
