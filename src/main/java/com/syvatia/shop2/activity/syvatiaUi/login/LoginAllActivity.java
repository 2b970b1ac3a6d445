/*
 * Finishes a phone login, either by password (loginType 2) or by SMS code (loginType 3), for the
 * phone and country code that start4 puts in the launching Intent. onCreate reads those extras,
 * binds the views and calls initView. initView sets the mode's hints and visibility, starts the
 * 60-second resend timer and wires the listeners. LoginTextWatcher checks the typed text and
 * enables the next button through updateNextButton. onClick then runs passwordLogin or codeLogin,
 * or first queryInviter when an invite code was entered; its confirm dialog then calls codeLogin.
 * Each successful login saves the session, posts a LoginEvent and closes the screen.
 */
package com.syvatia.shop2.activity.syvatiaUi.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.ChangeNoLineEditText;
import com.syvatia.shop2.customview.qincaoview.fun.TouchFrameLayout;
import com.syvatia.shop2.customview.qincaoview.login.InvitersArroundConfirmDialog;
import com.syvatia.shop2.customview.qincaoview.login.InvitersArroundDialog;
import com.syvatia.shop2.event.ChooseCountriesEvent;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.polarization.DeviceIdProvider;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.common.DeviceUtils;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.account.DeviceCollector;
import com.syvatia.shop2.utils.syvatiaUtils.account.LoginVideoPlayer;
import com.syvatia.shop2.utils.syvatiaUtils.account.SessionSaver;
import com.syvatia.shop2.utils.syvatiaUtils.AppChannelUtil;
import com.syvatia.shop2.utils.syvatiaUtils.OneClickLoginManager;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.syvatia.shop2.utils.syvatiaUtils.init.SensorsDataHelper;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.LoginEvents;
import com.syvatia.shop2.utils.syvatiaUtils.AgreementSpanHelper;
import com.tencent.player.SuperPlayerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//登陆页
public class LoginAllActivity extends ActivityBase {

    /**
     * Filled by LoginAllActivity$$ViewBinder during ButterKnife.bind in onCreate. These fields are
     * null before that call and after unbind, and each declared type must match the cast made
     * there.
     */
    @Bind(R.id.login_back)
    ImageView loginBack;
    @Bind(R.id.loginAndRegisteredTitle)
    TextView loginAndRegisteredTitle;
    @Bind(R.id.loginAndRegisteredSubTitle)
    TextView loginAndRegisteredSubTitle;
    @Bind(R.id.loginAndRegisteredCodePhone)
    TextView loginAndRegisteredCodePhone;
    @Bind(R.id.loginAndRegisteredCountries)
    ImageView loginAndRegisteredCountries;
    /**
     * Container holding the main input row. initView takes the login EditText, clear button,
     * show-password button, resend text and recommend text from inside it.
     */
    @Bind(R.id.login_phone_number)
    ViewGroup loginPhoneNumber;
    /**
     * Container holding the invite-code row. Its editText_all becomes inviteCodeEditText, so the
     * container, not the id, decides which EditText is which.
     */
    @Bind(R.id.login_verification_code)
    ViewGroup loginVerificationCode;
    /**
     * Submit button. onCreate makes it unclickable, and it is enabled only through
     * updateNextButton.
     */
    @Bind(R.id.loginAndRegisteredNext)
    TextView loginAndRegisteredNext;
    @Bind(R.id.countries_textView)
    TextView countriesTextView;
    @Bind(R.id.ps_delete_icon)
    ImageButton psDeleteIcon;
    @Bind(R.id.loginAndRegisteredPhoneRelativeLayout)
    RelativeLayout loginAndRegisteredPhoneRelativeLayout;
    @Bind(R.id.loginAndRegisteredAgreement)
    TextView loginAndRegisteredAgreement;
    @Bind(R.id.weChatText)
    TextView weChatText;
    @Bind(R.id.passwordText)
    TextView passwordText;
    @Bind(R.id.phoneText)
    TextView phoneText;
    @Bind(R.id.loginAndRegisteredKey)
    TextView loginAndRegisteredKey;
    @Bind(R.id.loginAndRegisteredLogin)
    LinearLayout loginAndRegisteredLogin;
    @Bind(R.id.loginAndRegisteredCountryCode)
    TextView loginAndRegisteredCountryCode;
    @Bind(R.id.loginAndRegisteredInviteCodeRelativeLayout)
    RelativeLayout loginAndRegisteredInviteCodeRelativeLayout;
    @Bind(R.id.loginAndForgotPassword)
    TextView loginAndForgotPassword;
    //视频背景
    @Bind(R.id.mVideoLayout)
    TouchFrameLayout mVideoLayout;
    @Bind(R.id.mVideoPlayer)
    SuperPlayerView mVideoPlayer;
    /**
     * Read from the Intent in onCreate, with a default of 0. Any value other than 2 or 3 skips
     * initView's mode branches, and the next button then does nothing in onClick.
     */
    public int loginType;//2密码登陆，3验证码登陆
    public String loginPhone;
    public ChangeNoLineEditText loginEditText;//登陆输入框：密码或验证码
    /**
     * 0, which is also the Intent default, makes both login paths call
     * OneClickLoginManager.onLoginSuccess after a successful login.
     */
    public int loginAllType;
    public TextView obtainCodeText;
    public String countryCode;//国家区号
    public int isReferees;
    /**
     * String flag from the Intent, always compared literal-first, so a null extra matches nothing.
     * "1" shows the invite-code row in code mode; "0" makes codeLogin report a register event.
     */
    public String isIfNewUser;
    /**
     * Seconds left on the resend timer. It is volatile because the worker thread reads it in its
     * loop condition while countdownHandler decrements it on the main thread.
     */
    private volatile int countdown = 60;
    /**
     * The only timer thread allowed to send ticks. Replacing it in startCountdown or nulling it in
     * onDestroy makes any other running timer thread stop.
     */
    private volatile Thread countdownThread;
    public ChangeNoLineEditText inviteCodeEditText;//亲草邀请码
    public TextView recommendPersonText;//推荐人文本
    public ImageButton clearButton;//清空文本
    /**
     * Recomputed by LoginTextWatcher on every edit and passed straight to updateNextButton.
     */
    public boolean inputValid = false;//标记逻辑 默认false,不可登陆
    /**
     * Holds the action of the next tap rather than the current state: true means the next tap on
     * showPasswordButton reveals the text.
     */
    private boolean passwordVisible = true;//为true时点击显示密码
    public ImageButton showPasswordButton;//显示密码按钮

    /**
     * Created as a field initializer on the main thread, so its messages are handled there and it
     * may touch views. Each message takes one second off the count.
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The decrement happens here, not in the worker, so the number and the text shown
            // change together on the main thread. Starting from 60, the first tick shows (59s).
            countdown--;

            if (countdown > 0) {

                obtainCodeText.setText("(" + countdown + "s)");
                obtainCodeText.setClickable(false);

            } else if (countdown == 0) {

                // The sixtieth tick reaches exactly 0, shows the retry text and makes it tappable
                // again. The next tick takes the count to -1, which matches neither branch and
                // changes nothing on screen.
                obtainCodeText.setText("重新获取");
                obtainCodeText.setClickable(true);
                // Hidden when the timer runs out in code mode only; in password mode
                // updateNextButton controls it.
                if (loginType != 2) {
                    showPasswordButton.setVisibility(View.GONE);
                }
            }
        }
    };

    //验证短信倒计时
    public class CountdownRunnable implements Runnable {

        /**
         * Only sleeps and signals; all state changes happen in countdownHandler. The loop exits
         * once it reads a negative countdown, a newer thread has been started or the screen is
         * destroyed. An interrupt is printed and the loop carries on.
         */
        @Override
        public void run() {

            // Worked example: starting from 60, about 61 ticks are sent (60 down to 0, then 0 to
            // -1) before the loop reads -1 and exits, roughly 61 seconds.
            while (countdown >= 0 && Thread.currentThread() == countdownThread) {

                try {

                    Thread.sleep(1000);
                    // Without this check, a thread replaced during its sleep would still send one
                    // tick after waking. The shared count would then drop twice in that second.
                    if (Thread.currentThread() == countdownThread) {
                        countdownHandler.sendEmptyMessage(1);
                    }

                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each call starts a new thread; an older one stops at its next tick without sending it.
     */
    public void startCountdown() {

        // countdownThread is assigned before start(), so the new thread's first loop check already
        // sees itself as the current thread.
        Thread thread = new Thread(new CountdownRunnable());
        countdownThread = thread;
        thread.start();
    }

    /**
     * Posts the phone, country code, typed SMS code, optional invite code and device identifiers
     * to user/codeLogin. Unlike passwordLogin, it tracks the login click, also finishes
     * LoginAndRegisteredActivity.currentInstance, and may report a register event.
     */
    public void codeLogin() {

        Map<String, String> params = new HashMap<>();

        //登录点击数据采集
        LoginEvents.getInstance().trackLoginClick();
        String packageName = AppChannelUtil.getChannelName(this);
        String oaid = ImageLoaderApplication.getSharedPreferences().getString("oaid", "");
        params.put("userSn", inviteCodeEditText.getText().toString());//无邀请人则传空
        params.put("countryCode", countryCode);
        params.put("loginPhone", loginPhone);
        params.put("validCode", loginEditText.getText().toString());
        // The oaid read from shared preferences is sent only as its MD5 hash.
        params.put("deviceId1", Md5Utils.md5(oaid));
        params.put("deviceId2", DeviceUtils.getAndroidId(context));
        params.put("ip", DeviceUtils.getIpAddress(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        // The channel name is added only when it equals one of four fixed names. For any other
        // channel, the androidChannelName key is left out of the request.
        if ("电信".equals(packageName) || "移动".equals(packageName) || "联通".equals(packageName) || "短信".equals(packageName)) {
            params.put("androidChannelName", packageName);
        }

        // Only onSuccess is overridden, so nothing here closes the screen when the request fails.
        ApiRequest.postWithParams("user/codeLogin", params, new DialogApiBeanCallback<Login>(context, Login.class) {

            @Override
            public void onSuccess(Login data, Call call, Response response) {

                // The session is stored before the LoginEvent goes out, so any subscriber that
                // reads the saved session on that event finds it already there.
                SessionSaver.saveLoginSession(LoginAllActivity.this.context, data);
                EventBus.getDefault().post(new LoginEvent(true));
                DeviceIdProvider.setLoginPhone(data.loginPhone);
                DeviceCollector.reportDeviceId();
                LiveMangerUtil.getInstance().getImConfiguration(null);
                DeviceCollector.reportDeviceId();
                finish();
                // Closes the screen held in LoginAndRegisteredActivity's static currentInstance as
                // well as this one; passwordLogin does not do this.
                LoginAndRegisteredActivity.currentInstance.finish();

                // Only when isIfNewUser is "0": the user id is passed to SensorsDataHelper.login
                // and a __register event goes to MobclickAgent.
                if ("0".equals(isIfNewUser)) {

                    SensorsDataHelper.getInstance().login(data.userId);

                    Map<String, String> eventParams = new HashMap<>();
                    // A null userId is sent as an empty string, so the event map never holds a
                    // null value.
                    if (data.userId == null) {
                        eventParams.put("userid", "");
                    } else {
                        eventParams.put("userid", data.userId);
                    }
                    MobclickAgent.onEvent(LoginAllActivity.this.context, "__register", eventParams);
                }

                if(loginAllType == 0){

                    OneClickLoginManager.getInstance().onLoginSuccess();
                }

            }
        }, null);
    }

    /**
     * Sends only the country code, the phone and the MD5 of the typed password to user/login. The
     * success path matches codeLogin's without the click tracking, the currentInstance finish and
     * the register event.
     */
    public void passwordLogin() {

        Map<String, String> params = new HashMap<>();
        params.put("countryCode", countryCode);
        params.put("loginPhone", loginPhone);
        params.put("passWord", Md5Utils.md5(loginEditText.getText().toString()));
        ApiRequest.postWithParams("user/login", params, new DialogApiBeanCallback<Login>(context, Login.class) {

            @Override
            public void onSuccess(Login data, Call call, Response response) {

                SessionSaver.saveLoginSession(LoginAllActivity.this.context, data);
                EventBus.getDefault().post(new LoginEvent(true));
                DeviceIdProvider.setLoginPhone(data.loginPhone);
                LiveMangerUtil.getInstance().getImConfiguration(null);
                DeviceCollector.reportDeviceId();
                DeviceCollector.reportDeviceId();
                finish();

                if(loginAllType == 0){

                    OneClickLoginManager.getInstance().onLoginSuccess();
                }
            }
        }, null);
    }
//    查询推荐人
    private void queryInviter() {
        // Looks up the trimmed invite code at introduction/getByUserSn. codeLogin runs only if an
        // inviter comes back and the user confirms the dialog; null data leaves the user on this
        // screen without logging in.
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        params.put("userSn", inviteCodeEditText.getText().toString().trim());
        ApiRequest.getWithParams("introduction/getByUserSn", params, new DialogApiBeanCallback<InviterItemBean>(context, InviterItemBean.class) {

            @Override
            public void onSuccess(InviterItemBean data, Call call, Response response) {
                if(data!= null){
                    InvitersArroundConfirmDialog dialog = new InvitersArroundConfirmDialog(LoginAllActivity.this.context,data);
                    dialog.setConfirmListener(new InvitersArroundConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            codeLogin();
                        }
                    });
                    dialog.show();
                }
            }
        }, null);
    }

    /**
     * Must run after ButterKnife.bind and after the Intent extras are read, because it branches on
     * loginType and isIfNewUser and shows loginPhone.
     */
    public void initView() {

        // Both containers contain an editText_all. Searching inside loginPhoneNumber rather than
        // the whole window is what gives the login field here, not the invite-code field.
        loginEditText = (ChangeNoLineEditText) loginPhoneNumber.findViewById(R.id.editText_all);
        clearButton = (ImageButton) loginPhoneNumber.findViewById(R.id.ps_delete_icon);
        showPasswordButton = (ImageButton) loginPhoneNumber.findViewById(R.id.showPassword1);
        obtainCodeText = (TextView) loginPhoneNumber.findViewById(R.id.toObtain);
        recommendPersonText = (TextView) loginPhoneNumber.findViewById(R.id.recommendExcellentPerson);
        inviteCodeEditText = (ChangeNoLineEditText) loginVerificationCode.findViewById(R.id.editText_all);
        recommendPersonText = (TextView) loginVerificationCode.findViewById(R.id.recommendExcellentPerson);
        inviteCodeEditText.setHint("请输入亲草邀请码(选填)");

        // Password mode caps input at 16 characters, the top of the 6 to 16 range LoginTextWatcher
        // accepts, and starts with the text masked.
        if (loginType == 2) {

            loginEditText.setHint("请输入亲草密码");
            loginAndForgotPassword.setVisibility(View.VISIBLE);
            loginEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            loginEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());//密文显示
        } else if (loginType == 3) {

            loginEditText.setHint("请输入验证码");
            loginEditText.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置为数字键盘
        }

        //获取验证码
        obtainCodeText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

                sendSmsCode(1);
            }
        });
//        查询邀请人
        recommendPersonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitersArroundDialog dialog = new InvitersArroundDialog(context);
                dialog.show();
            }
        });

        //密码控制
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each switch also moves the cursor back to the end of the text, so typing
                // continues after the last character.
                if (passwordVisible) {

                    loginEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                    showPasswordButton.setImageResource(R.mipmap.password_watch);
                    loginEditText.setSelection(loginEditText.getText().length());
                } else {

                    loginEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    showPasswordButton.setImageResource(R.mipmap.password_no_watch);
                    loginEditText.setSelection(loginEditText.getText().length());
                }

                passwordVisible = !passwordVisible;
                loginEditText.postInvalidate();
                Logger.logError("dsadsdsadsdd", "111111111111111");
            }
        });

        // Second pass over the mode, setting titles and row visibility. In code mode the
        // invite-code row is first shown, then kept only when isIfNewUser is "1" and hidden
        // otherwise.
        if (loginType == 2 || loginType == 3) {

            if (loginType == 2) {

                loginAndRegisteredCodePhone.setVisibility(View.INVISIBLE);
                loginAndRegisteredTitle.setText("登录后更精彩");
                loginEditText.setHint("请输入亲草密码");
                passwordText.setVisibility(View.GONE);
                recommendPersonText.setVisibility(View.GONE);
                loginAndRegisteredInviteCodeRelativeLayout.setVisibility(View.GONE);
            } else if (loginType == 3) {

                loginAndRegisteredCodePhone.setVisibility(View.VISIBLE);
                // The phone shown is the loginPhone extra, the same value sent with the login and
                // SMS requests.
                loginAndRegisteredCodePhone.setText("已发送验证码至" + loginPhone);
                loginAndRegisteredTitle.setText("输入验证码");
                loginEditText.setHint("请输入验证码");
                loginEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                phoneText.setVisibility(View.GONE);
                obtainCodeText.setVisibility(View.VISIBLE);
                loginAndRegisteredInviteCodeRelativeLayout.setVisibility(View.VISIBLE);

                if ("1".equals(isIfNewUser)) {

                    loginAndRegisteredInviteCodeRelativeLayout.setVisibility(View.VISIBLE);

                    if (1 == isReferees) {

                        recommendPersonText.setVisibility(View.VISIBLE);
                    } else {

                        recommendPersonText.setVisibility(View.VISIBLE);
                    }
                } else {

                    loginAndRegisteredInviteCodeRelativeLayout.setVisibility(View.GONE);
                }
            }
        }

        AgreementSpanHelper.setAgreementText(context, loginAndRegisteredAgreement);
        // The country picker, country code, login row and agreement are hidden in both modes, and
        // the submit button is labelled as a login button.
        loginAndRegisteredCountries.setVisibility(View.GONE);
        loginAndRegisteredCountryCode.setVisibility(View.GONE);
        loginAndRegisteredLogin.setVisibility(View.GONE);
        loginAndRegisteredAgreement.setVisibility(View.GONE);
        loginAndRegisteredNext.setText("登录");

        // The timer starts in every mode as soon as the screen opens, counting down from the
        // initial 60.
        startCountdown();

        //        给EditText编辑时改变
        loginEditText.addTextChangedListener(new LoginTextWatcher());

        // Clearing the text also fires LoginTextWatcher with length 0, which disables the next
        // button.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loginEditText.setText("");
                clearButton.setVisibility(View.GONE);
                showPasswordButton.setVisibility(View.GONE);
            }
        });

        // Plays the background video into the two bound video views.
        LoginVideoPlayer loginVideoPlayer = new LoginVideoPlayer();
        loginVideoPlayer.playLoginBackground(mVideoPlayer, mVideoLayout);

    }

    /**
     * smsType 1 asks for a login code and restarts the timer on success. Any other value, 2 from
     * the forgot-password link, asks for a reset code and opens ForgotSetPasswordActivity. The sms
     * value depends on the type and on whether countryCode is "86".
     */
    public void sendSmsCode(final int smsType) {

        final Map<String, String> params = new HashMap<>();
        params.put("loginPhone", this.loginPhone);
        if (smsType == 1) {

            if (countryCode.equals("86")){

                params.put("sms", "32");
            } else {

                params.put("sms", "39");
            }
        } else {

            if (countryCode.equals("86")){

                params.put("sms", "31");
            } else {

                params.put("sms", "38");
            }
        }
        params.put("countryCode", countryCode);

        ApiRequest.postWithParams("user/sms/code", params, new DialogStringCallback(this.context) {

            @Override
            public void onSuccess(String result, Call call, Response response) {

                if (smsType == 1) {

                    // Resetting to 60 before the new thread starts makes its first tick show
                    // (59s). The previous thread quits at its next check because countdownThread
                    // has changed.
                    LoginAllActivity.this.countdown = 60;
                    startCountdown();
                } else {

                    ForgotSetPasswordActivity.start(LoginAllActivity.this.context, loginPhone, countryCode, 1);
                }
            }
        }, null);
    }

    /**
     * Reached through the ViewBinder's debouncing listeners for these three ids. In code mode, a
     * non-empty invite code routes the login through queryInviter's confirmation instead of
     * calling codeLogin directly.
     */
    @OnClick({R.id.loginAndForgotPassword, R.id.loginAndRegisteredNext, R.id.login_back})
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.loginAndForgotPassword) {

            sendSmsCode(2);//忘记密码
        } else if (id == R.id.loginAndRegisteredNext) {

            if (loginType == 2) {

                passwordLogin();
            } else if (loginType == 3) {

                if(inviteCodeEditText.getText().toString().length()>0){
                    queryInviter();
                    return;
                }
                codeLogin();
            }
        } else if (id == R.id.login_back) {

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent before the layout is set, so the content, including
        // the background video, can draw under it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.activity_login_and_registered);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTranslucentStatusBar(this);
            StatusBarUtils.setStatusBarDarkMode(this, true, true);
        }
        // Must come after setContentView so every required view exists; any view field used before
        // this line is still null.
        ButterKnife.bind(this);
        // The guard keeps a second registration from failing if the activity is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Integer extras default to 0 and string extras default to null when start4 was not used
        // to launch the screen.
        loginType = this.getIntent().getIntExtra("loginType", 0);
        loginAllType = this.getIntent().getIntExtra("loginAllType", 0);
        loginPhone = this.getIntent().getStringExtra("loginAllLoginPhone");
        countryCode = this.getIntent().getStringExtra("countryCode");
        isReferees = this.getIntent().getIntExtra("isReferees", 0);
        isIfNewUser = this.getIntent().getStringExtra("isIfNewUser");

        // Must follow ButterKnife.bind, because setting the click listener there made the button
        // clickable again.
        loginAndRegisteredNext.setClickable(false);
        Logger.logError("dsasdaddsa", loginType);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the EventBus subscription made in onCreate. Nulling countdownThread then
        // makes the timer thread exit at its next check without sending a tick.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        countdownThread = null;
    }

    //    选择搜索
    public void onEvent(ChooseCountriesEvent event) {

        // EventBus delivers ChooseCountriesEvent here by the onEvent method name. Only events
        // whose chooseCountriesRegions is "4" are used, and they put event.choose into the
        // invite-code field.
        if (event == null) {

            return;
        }

        Logger.logError("saddsadsa", event.choose);

        if (event.chooseCountriesRegions.equals("4")) {

            inviteCodeEditText.setText(event.choose);
        }
    }

    /**
     * The one place that styles and enables the next button. Enabling shows the show-password
     * button only in password mode; disabling hides it in both modes.
     */
    public void updateNextButton(boolean isEnable) {

        Logger.logError("dssdasdsdasd", isEnable);
        if (isEnable) {

            loginAndRegisteredNext.setBackgroundResource(R.drawable.login_and_registered_phone_is_select);
            loginAndRegisteredNext.setClickable(true);

            if (loginType == 2) {

                showPasswordButton.setVisibility(View.VISIBLE);
            }
            loginAndRegisteredNext.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        } else {

            loginAndRegisteredNext.setBackgroundResource(R.drawable.login_and_registered_phone_select);
            showPasswordButton.setVisibility(View.GONE);
            loginAndRegisteredNext.setTextColor(getResources().getColor(R.color.color_50FFFFFF));
            loginAndRegisteredNext.setClickable(false);
        }
    }

    /**
     * onTextChanged stores the new length and afterTextChanged acts on it. Empty text hides the
     * clear button and disables login. Password mode needs 6 to 16 characters: 5 fails, 6 and 16
     * pass. Code mode accepts any non-empty text.
     */
    public class LoginTextWatcher implements TextWatcher {

        /**
         * Set in onTextChanged, which always runs before afterTextChanged for the same edit, so it
         * holds the length after the change.
         */
        int textLength;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            textLength = charSequence.length();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (textLength == 0) {

                clearButton.setVisibility(View.GONE);
                inputValid = false;
            } else {

                clearButton.setVisibility(View.VISIBLE);

                if (loginType == 2) {

                    if (textLength >= 6 && textLength <= 16) {

                        inputValid = true;
                    } else {

                        inputValid = false;
                    }
                } else {

                    inputValid = true;
                }
            }

            updateNextButton(inputValid);
        }
    }

    /**
     * The extra keys written here must match the ones onCreate reads; loginPhone travels under the
     * key loginAllLoginPhone.
     */
    public static void start4(Context context, int loginType, String loginPhone, String countryCode, int loginAllType, int isReferees, String isIfNewUser) {
        Intent intent = new Intent(context, LoginAllActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("loginAllType", loginAllType);
        intent.putExtra("loginAllLoginPhone", loginPhone);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("isReferees", isReferees);
        intent.putExtra("isIfNewUser", isIfNewUser);
        context.startActivity(intent);
    }
}
