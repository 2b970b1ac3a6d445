/*
 * Lets a user sign in with a phone number plus either a password or an SMS code, and opens the
 * WeChat login, registration and password recovery screens. Three FieldTextWatcher instances keep
 * the shared validity flags current and call updateLoginButton, which enables or disables the
 * login button based on the mode text in loginTypeText. login() reads that same text to pick the
 * endpoint. Sending a code starts a background CountdownRunnable that posts one tick per second to
 * countdownHandler, which counts down on the main thread and locks the send-code text until zero.
 * EventBus events bring back the chosen country code and a WeChat registration code; the WeChat
 * code then goes through the agreement screen and onActivityResult.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.activity.syvatiaUi.login.WeChatLoginActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.ChangeNoLineEditText;
import com.syvatia.shop2.event.ChooseCountriesEvent;
import com.syvatia.shop2.event.RegisterEvent;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.polarization.DeviceIdProvider;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.syvatiaUtils.AgreementSpanHelper;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.OneClickLoginManager;
import com.syvatia.shop2.utils.syvatiaUtils.account.DeviceCollector;
import com.syvatia.shop2.utils.syvatiaUtils.account.SessionSaver;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.LoginEvents;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录页：密码登录与验证码登录
 */
public class LoginActivity extends ActivityBase implements View.OnClickListener {
    public TextView    loginTitle;
    public TextView    forgotPasswordText;
    public TextView    passwordLabel;
    public TextView    loginTypeText;
    public TextView    sendCodeText;
    public TextView    loginButton;

    public ChangeNoLineEditText  phoneInput;

    public ChangeNoLineEditText  passwordInput;

    public ChangeNoLineEditText  codeInput;

    public ViewGroup   phoneContainer;

    public ViewGroup   passwordContainer;

    public ViewGroup   codeContainer;

    public ImageButton phoneClearButton;

    public ImageButton passwordClearButton;

    public ImageButton passwordToggleButton;

    public TextView    countryCodeText;

    public Button      networkTestButton;
    /**
     * 国家（地区）码
     */
    public String      countryCode;
    /**
     * 短信验证码类型
     */
    public String      regionCode;

    /**
     * Flipped only by the mode switch in onClick; login() and updateLoginButton take the mode from
     * loginTypeText's text instead, so the flag and that text must be changed together.
     */
    public boolean     isCodeLoginMode    = false;

    /**
     * Seconds left before another code can be requested. It is volatile because CountdownRunnable
     * reads it on its own thread while countdownHandler decrements it on the main thread; it is
     * reset to 60 under the activity lock each time a code is sent.
     */
    private volatile int countdownSeconds = 60;

    /**
     * Marks the one countdown thread that may post ticks, guarded by the activity's monitor;
     * replacing it or setting it to null makes any older thread stop at its next check.
     */
    private Thread     countdownThread;

    /**
     * Read before being flipped in the toggle listener: true selects plain text, false selects
     * masking.
     */
    private boolean    isPasswordVisible  = false;

    /**
     * Written by the FieldTextWatcher instances and passed to updateLoginButton; for the phone
     * this only means non-empty, for the password it means 6 to 16 characters, for the code it
     * means non-empty.
     */
    public boolean     isPhoneValid       = false;

    public boolean     isPasswordValid    = false;

    public boolean     isCodeValid        = false;

    public TextView    agreementText;

    /**
     * Endpoint chosen by login(): user/login for password sign-in, user/codeLogin for SMS code
     * sign-in.
     */
    public String      apiPath;

    /**
     * Preferences file shareData, read for the saved country code and written with the jump flag
     * before WeChat login.
     */
    private SharedPreferences sharedPrefs;

    public String      savedCountryNum;

    public LinearLayout agreementLayout;



    /**
     * One watcher per input field; fieldType selects which validity flag and which clear button it
     * drives, and every edit re-evaluates the login button, so changing any field can enable or
     * disable it.
     */
    public class FieldTextWatcher implements TextWatcher {
        /**
         * Length of the whole text after the edit, recorded in onTextChanged and then used by
         * afterTextChanged for the same edit.
         */
        int textLength;
        int fieldType;

        /**
         * @param fieldType 字段类型 1-手机号 2-密码 3-验证码
         */
        public FieldTextWatcher(int fieldType) {
            this.fieldType = fieldType;
        }

        //输入之后操作
        @Override
        public void afterTextChanged(Editable editable) {
            if (fieldType == 1){
                //手机号为空时隐藏清除按钮
                if (textLength == 0){
                    phoneClearButton.setVisibility(View.GONE);
                    isPhoneValid = false;
                }else {
                    phoneClearButton.setVisibility(View.VISIBLE);
                    isPhoneValid = true;
                }
            } else if (fieldType == 2) {
                if (textLength == 0){
                    passwordClearButton.setVisibility(View.GONE);
                    isPasswordValid = false;
                }else {
                    passwordClearButton.setVisibility(View.VISIBLE);
                    //密码长度是6~16两者之间，可以点击，否者不可以
                    if (textLength >= 6 && textLength <= 16){
                        isPasswordValid = true;
                    }else {
                        isPasswordValid = false;
                    }
                }
            } else if (fieldType == 3) {
                // Any non-empty code counts as valid; its length and characters are not checked
                // here.
                if (textLength == 0){
                    isCodeValid = false;
                }else {
                    isCodeValid = true;
                }
            }
            // 统一更新登录按钮状态
            updateLoginButton(isPhoneValid, isPasswordValid, isCodeValid);
        }
        //输入之前操作
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        //输入之中操作
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // charSequence holds the full field text after the change, so this is the new total
            // length, not the number of characters inserted.
            textLength = charSequence.length();
        }
    }



    /**
     * Must run after countryCode is set in onCreate, because it shows that code with a plus
     * prefix, e.g. 86 becomes +86. The three containers reuse the same child ids, so each child is
     * looked up inside its own container rather than on the whole window.
     */
    public void initViews() {
        phoneContainer = findViewById(R.id.login_phone_number);
        phoneInput = phoneContainer.findViewById(R.id.editText_all);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        countryCodeText = phoneContainer.findViewById(R.id.countries_textView);
        countryCodeText.setVisibility(View.VISIBLE);
        countryCodeText.setText("+" + countryCode);
        phoneClearButton = phoneContainer.findViewById(R.id.ps_delete_icon);
        phoneInput.setHint("请输入手机号");
        passwordContainer = findViewById(R.id.password_number);
        passwordInput = passwordContainer.findViewById(R.id.editText_all);
        passwordClearButton = passwordContainer.findViewById(R.id.ps_delete_icon);
        passwordToggleButton = passwordContainer.findViewById(R.id.showPassword1);
        passwordToggleButton.setVisibility(View.VISIBLE);

        passwordInput.setHint("请输入密码");
        codeContainer = findViewById(R.id.verification_code_number);
        codeInput = codeContainer.findViewById(R.id.register_Code);
        codeInput.setHint("请输入验证码");
        //键盘输入内容监听
        phoneInput.addTextChangedListener(new FieldTextWatcher(1));
        passwordInput.addTextChangedListener(new FieldTextWatcher(2));
        codeInput.addTextChangedListener(new FieldTextWatcher(3));

        phoneClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Setting empty text also fires the phone watcher, which sets isPhoneValid to
                // false and refreshes the login button.
                phoneInput.setText("");
                phoneClearButton.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        passwordClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The password watcher then marks the password invalid, which disables the login
                // button while in password mode.
                passwordInput.setText("");
                passwordClearButton.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        passwordToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Branches on the flag before it is flipped below: with the flag true the text is
                // shown plainly and the flag becomes false; with it false the text is masked and
                // the flag becomes true.
                if (isPasswordVisible){
                    //显示密码
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggleButton.setImageResource(R.mipmap.password_watch);
                    //将光标移到末尾
                    passwordInput.setSelection(passwordInput.getText().length());
                }else {
                    //隐藏密码
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggleButton.setImageResource(R.mipmap.password_no_watch);
                    //将光标移到末尾
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                isPasswordVisible = !isPasswordVisible;
                passwordInput.postInvalidate();
                Logger.logError("dsadsdsadsdd","111111111111111");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

     /**
      * Builds the request from the current fields and posts it, taking the mode from
      * loginTypeText's text, the same test updateLoginButton uses; only success is handled in this
      * class.
      */
     public void login() {
         Map<String,String> params = new HashMap<>();
         params.put("countryCode",countryCode);
         params.put("loginPhone",phoneInput.getText().toString());
         if (loginTypeText.getText().toString().equals("亲草登录")){
             //密码登录
             apiPath = "user/login";
             // Only the MD5 of the password is sent, while the SMS code in the other branch is
             // sent as typed.
             params.put("passWord", Md5Utils.md5(passwordInput.getText().toString()));
         }else {
             //验证码登录
             apiPath = "user/codeLogin";
             params.put("validCode", codeInput.getText().toString());
         }
         Logger.logError("SDasadadsad",apiPath);
        ApiRequest.postWithParams(apiPath, params, new DialogApiBeanCallback<Login>(context, Login.class) {
            @Override
            public void onSuccess(Login login, Call call, Response response) {
                    // On success the steps run in this order: save the session, announce the login
                    // on EventBus, record the phone for the device fingerprint, fetch the IM
                    // settings, report the device id, then close this page.
                    SessionSaver.saveLoginSession(context, login);
                //发送登录事件
                EventBus.getDefault().post(new LoginEvent(true));
                //设备指纹信息
                DeviceIdProvider.setLoginPhone(login.loginPhone);
                LiveMangerUtil.getInstance().getImConfiguration(null);
                DeviceCollector.reportDeviceId();
                finish();
            }
        }, null);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes come back from the agreement page opened with
        // privacyAgreementForRegister. 1010 comes from the registration link and goes on to
        // ForgotPasswordActivity with LoginLogo 2 (the forgot-password link uses 1). 1011 comes
        // from the WeChat registration event and goes on to WeChatLoginActivity with the code
        // stored by onEvent(RegisterEvent). Any other result, including a cancel, does nothing.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            Intent intent = new Intent(context, ForgotPasswordActivity.class);
            intent.putExtra("LoginLogo","2");
            startActivity(intent);
        } else if(requestCode == 1011 && resultCode == RESULT_OK){
            Intent intent = new Intent(context, WeChatLoginActivity.class);
            intent.putExtra("WeChatLoginCode",weChatLoginCode);
            startActivity(intent);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id, and every path ends in the analytics tracking call after the
        // switch.
        switch (v.getId()) {
            case R.id.login_back://返回键
                finish();
                break;

            case R.id.countries_textView://选择国家（地区）
                Intent intent = new Intent(context, ChooseCountriesRegionsActivity.class);
                // The value 1 tags this page as the requester; onEvent(ChooseCountriesEvent) only
                // applies results carrying the same tag.
                intent.putExtra("ChooseCountriesRegions","1");
                startActivity(intent);
                break;

            case R.id.weChatText://微信登录
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean("jump",false);
                // commit writes the jump flag synchronously, before WeChat login starts.
                editor.commit();
                //微信登录
                WechatShare.getInstance().login(context);
                break;

            case R.id.new_user_registration://注册账号
                Intent ruleIntent = new Intent(context, PresellRuleActivity.class);
                ruleIntent.putExtra("PresellRuleActivity","privacyAgreementForRegister");
                startActivityForResult(ruleIntent,1010);
                break;

            case R.id.forgot_password://忘记密码 进入忘记密码页面
                Intent forgotPasswordIntent = new Intent(context, ForgotPasswordActivity.class);
                forgotPasswordIntent.putExtra("LoginLogo","1");
                startActivity(forgotPasswordIntent);
                break;
            case R.id.ps_delete_icon:
                //清除输入框内的内容
                phoneInput.setText("");
                passwordClearButton.setVisibility(View.GONE);
                break;
            case R.id.register_identifyingCode://获取验证码
                // An empty phone number shows a toast and stops here without sending anything.
                if (phoneInput.getText().toString().length() <= 0) {
                    ImageLoaderHelper.showToast("请先输入电话号码");

                    break;
                }
                // Country code 86 and all other codes use different sms types, which sendSmsCode
                // sends along with the request and then restarts the countdown on success.
                if (countryCode.equals("86")) {
                    regionCode = "32";
                } else {
                    regionCode = "39";
                }
                sendSmsCode(context,phoneInput.getText().toString(),regionCode, countryCode);
                LoginEvents.getInstance().trackGetCode("登录");
                break;

            case R.id.verification_code_login://验证码登录
                // Each branch swaps the visible container, the title and the mode text read by
                // login() and updateLoginButton, then recomputes the button state straight from
                // the field lengths rather than from the validity flags.
                if (isCodeLoginMode){
                    //切换成密码登录
                    isCodeLoginMode = false;
                    Logger.logError("SDssasadsdsad",isCodeLoginMode);
                    loginTitle.setText("验证码登录");
                    loginTypeText.setText("亲草登录");
                    passwordContainer.setVisibility(View.VISIBLE);
                    codeContainer.setVisibility(View.GONE);
                    passwordLabel.setText("密码");
                    forgotPasswordText.setVisibility(View.VISIBLE);
                    Logger.logError("dssadsadsdsdasad",phoneInput.getText().toString().length() > 0 && passwordInput.getText().toString().length() > 16 && passwordInput.getText().toString().length() < 6);
                    //手机号不为空且密码长度在6~16之间，才能点击登录
                    if (phoneInput.getText().toString().length() > 0 && (passwordInput.getText().toString().length() <= 16 && passwordInput.getText().toString().length() >= 6 )){
                        loginButton.setBackgroundResource(R.drawable.login_background);
                        loginButton.setClickable(true);
                    }else {
                        loginButton.setBackgroundResource(R.drawable.login_no_background);
                        loginButton.setClickable(false);
                    }
                }else {
                    //切换成验证码登录
                    isCodeLoginMode = true;
                    loginTitle.setText("账号密码登录");
                    loginTypeText.setText("验证码登录");
                    passwordContainer.setVisibility(View.GONE);
                    codeContainer.setVisibility(View.VISIBLE);
                    passwordLabel.setText("验证码");
                    forgotPasswordText.setVisibility(View.GONE);
                    //手机号和验证码都不为空，才能点击登录
                    if (phoneInput.getText().toString().length() > 0 && codeInput.getText().toString().length() > 0){
                        loginButton.setBackgroundResource(R.drawable.login_background);
                        loginButton.setClickable(true);
                    }else {
                        loginButton.setBackgroundResource(R.drawable.login_no_background);
                        loginButton.setClickable(false);
                    }
                }
                break;
            case R.id.loginLogic:{
                // With an empty phone number the inner break is skipped and control falls into
                // default, so no request is sent.
                if (phoneInput.getText().toString().length() > 0) {
                    login();
                    LoginEvents.getInstance().trackLoginClick();
                    break;
                }
            }

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 微信注册返回的code
     */
    private String weChatLoginCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认隐藏输入法，输入法弹起时页面整体上移
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activtity_login);
        // Registered at most once and unregistered in onDestroy; the two onEvent methods receive
        // country choices and WeChat registration codes.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        loginTitle = findViewById(R.id.verification_code_login);
        forgotPasswordText = findViewById(R.id.forgot_password);//忘记密码
        passwordLabel = findViewById(R.id.login_phone_password);
        loginTypeText = findViewById(R.id.login_mark);//登录类型标记
        sendCodeText = findViewById(R.id.register_identifyingCode);//获取验证码
        loginButton = findViewById(R.id.loginLogic);//登录按钮
        networkTestButton = findViewById(R.id.testNetWorkBtn);
        agreementText = findViewById(R.id.loginAgreement);
        TextView textView = findViewById(R.id.weChatText);
        TextView phoneTextView = findViewById(R.id.phoneText);
        agreementLayout = findViewById(R.id.loginAgreementLinearLayout);
        agreementLayout.setVisibility(View.VISIBLE);
        sharedPrefs = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        savedCountryNum = sharedPrefs.getString("loginCountriesNum", "");
        // An empty saved value falls back to 86; this must happen before initViews, which displays
        // countryCode.
        if (savedCountryNum.equals("") || savedCountryNum == null){
            countryCode = "86";
        }else {
            countryCode = savedCountryNum;
        }

        OneClickLoginManager.getInstance().init(this);

        AgreementSpanHelper.setAgreementText(context,agreementText);
        initViews();
        networkTestButton.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting countdownThread to null under the lock makes a running CountdownRunnable stop at
        // its next tick instead of posting to a closed page.
        EventBus.getDefault().unregister(this);
        synchronized (this) {
            countdownThread = null;
        }
    }

    public void onEvent(ChooseCountriesEvent event) {
        if (event == null) {
            return;
        }
        //国家（地区）码
        Logger.logError("dsadsdsadsdd",event.choose);
        // Only results tagged 1, the tag this page sends, are applied. The new code stays in
        // memory for the next code request and login and is not written to the preferences here.
        if (event.chooseCountriesRegions.equals("1")){
            countryCode = event.choose;
            countryCodeText.setText("+" + event.choose);
        }
    }



    /**
     * Posts phone, sms type and country code to user/sms/code. Only on success is the countdown
     * restarted, under the same activity lock CountdownRunnable takes: pending ticks are removed,
     * the count returns to 60, and a new thread becomes the current one, so any older thread stops
     * at its next check.
     */
    public void sendSmsCode(Context context, String inputTxt, String type, String countryCode) {
        Map<String,String> params = new HashMap<>();
        params.put("loginPhone",inputTxt);
        params.put("sms",type);
        params.put("countryCode",countryCode);

        ApiRequest.postWithParams("user/sms/code",
                params,
                new DialogStringCallback(LoginActivity.this.context) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //重新开始倒计时
                        synchronized (LoginActivity.this) {
                            countdownHandler.removeMessages(1);
                            countdownSeconds = 60;
                            countdownThread = new Thread(new CountdownRunnable());
                            countdownThread.start();
                        }
                    }
                }, null);
    }

    /**
     * 倒计时
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread once per tick. Starting from 60, the first tick shows 59 and
            // the sixtieth reaches 0, which restores the send-code text and makes it clickable. A
            // further tick takes the count to -1, matches neither branch, and ends the thread's
            // loop.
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

    //倒计时
    public class CountdownRunnable implements Runnable {

        /**
         * Sleeps one second, then posts a tick only while it is still the current countdown
         * thread; the loop ends once the handler has driven the count below zero, or once a newer
         * thread or onDestroy has replaced it.
         */
        @Override
        public void run() {
            while (countdownSeconds >= 0) {
                try {
                    Thread.sleep(1000);
                    synchronized (LoginActivity.this) {
                        if (countdownThread != Thread.currentThread()) {
                            break;
                        }
                        countdownHandler.sendEmptyMessage(1);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop continues with its next sleep.
                    e.printStackTrace();
                }
            }

        }
    }

    public void onEvent(RegisterEvent event) {
        if (event == null) {
            return;
        }
        // Events with another key or an empty code are ignored. A valid code is stored for
        // onActivityResult, and 500 ms later the registration agreement opens with request code
        // 1011.
        if ("wxRegister".equals(event.key) && !TextUtils.isEmpty(event.code)) {
            weChatLoginCode = event.code;
            Handler handler=new Handler();
            Runnable runnable=new Runnable(){
                @Override
                public void run() {
                    Intent intent = new Intent(context, PresellRuleActivity.class);
                    intent.putExtra("PresellRuleActivity","privacyAgreementForRegister");
                    startActivityForResult(intent,1011);
                }
            };
            handler.postDelayed(runnable,500);
        }
    }

    /**
     * 统一更新登录按钮的状态和样式
     * @param isPhoneValid 手机号是否有效
     * @param isPasswordValid 密码是否有效（仅在密码登录模式下使用）
     * @param isCodeValid 验证码是否有效（仅在验证码登录模式下使用）
     */
    public void updateLoginButton(boolean isPhoneValid, boolean isPasswordValid, boolean isCodeValid) {
        // 是否密码登录模式（通过loginTypeText的文本来判断）
        // 如果当前显示的是"亲草登录"，说明当前是密码登录模式；否则是验证码登录模式
        Logger.logError("dssdasdsdasd",isPhoneValid + "-------" + isPasswordValid + "-----" + isCodeLoginMode);
        // The parameters shadow the fields of the same names, so the caller's values decide. For
        // example, in password mode with phone true, password false and code true, the button
        // stays disabled because the code flag is ignored in that mode.
        if (loginTypeText.getText().toString().equals("亲草登录")) {
            // 密码登录模式
            // 同时满足：手机号有效 且 密码有效时，登录按钮可用
            if (isPhoneValid && isPasswordValid) {
                // 条件满足，按钮可用
                loginButton.setBackgroundResource(R.drawable.login_background); // 可用背景
                loginButton.setClickable(true);
            } else {
                // 条件不满足，按钮禁用
                loginButton.setBackgroundResource(R.drawable.login_no_background); // 禁用背景
                loginButton.setClickable(false);
            }
        } else {
            // 验证码登录模式
            // 同时满足：手机号有效 且 验证码有效时，登录按钮可用
            if (isPhoneValid && isCodeValid) {
                // 条件满足，按钮可用
                loginButton.setBackgroundResource(R.drawable.login_background);
                loginButton.setClickable(true);
            } else {
                // 条件不满足，按钮禁用
                loginButton.setBackgroundResource(R.drawable.login_no_background);
                loginButton.setClickable(false);
            }
        }
    }

}
