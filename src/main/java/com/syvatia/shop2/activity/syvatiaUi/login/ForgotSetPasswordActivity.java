/*
 * Runs the forgot-password and set-password screen on the shared login layout. It hides the
 * login-only widgets, shows a password row and an SMS code row, and sends the new password with
 * the code to user/resetpwd. Intent extras supply the phone, the country code and passType.
 * passType picks the title and decides whether a UserSettingAction(7) event is posted after
 * success. A worker thread ticks once a second into countdownHandler, which counts
 * countdownSeconds down on the main thread and relabels the get-code button. Two InputWatcher
 * instances feed passwordValid and codeValid into updateNextButton.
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
import com.syvatia.shop2.customview.qincaoview.login.InvitersArroundDialog;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.syvatiaUtils.account.LoginVideoPlayer;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.LoginEvents;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.player.SuperPlayerView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ForgotSetPasswordActivity extends ActivityBase {

    /**
     * Read from the "passType" extra with a default of 0. A value of 1 gives the forgot-password
     * title and any other value the set-password title. Only 2 posts the settings event after a
     * successful save.
     */
    public int passType;

    //标题
    @Bind(R.id.loginAndRegisteredTitle)
    TextView loginAndRegisteredTitle;

    //标题下面的副标题
    @Bind(R.id.loginAndRegisteredSubTitle)
    TextView loginAndRegisteredSubTitle;

    //标题下面的副标题中间,显示已发送验证码的电话
    @Bind(R.id.loginAndRegisteredCodePhone)
    TextView loginAndRegisteredCodePhone;

    //输电话页面,箭头
    @Bind(R.id.loginAndRegisteredCountries)
    ImageView loginAndRegisteredCountries;

    @Bind(R.id.mVideoLayout)
    com.syvatia.shop2.customview.qincaoview.fun.TouchFrameLayout mVideoLayout;

    /**
     * The password row. initView looks up its edit text and its clear and show buttons inside this
     * group, because the code row reuses the same child ids.
     */
    @Bind(R.id.login_phone_number)
    ViewGroup loginPhoneNumber;

    /**
     * The verification-code row. Its edit text, invite view and get-code view share ids with the
     * password row.
     */
    @Bind(R.id.login_verification_code)
    ViewGroup loginVerificationCode;

    //底部的下一部按钮
    @Bind(R.id.loginAndRegisteredNext)
    TextView loginAndRegisteredNext;

    //输电话页面的国家显示
    @Bind(R.id.countries_textView)
    TextView countriesTextView;

    //输电话页面的清除按钮
    @Bind(R.id.ps_delete_icon)
    ImageButton psDeleteIcon;

    @Bind(R.id.loginAndRegisteredPhoneRelativeLayout)
    RelativeLayout loginAndRegisteredPhoneRelativeLayout;

    //页面底部协议显示
    @Bind(R.id.loginAndRegisteredAgreement)
    TextView loginAndRegisteredAgreement;

    /**
     * Taken straight from the intent and sent unchanged in both requests.
     */
    public String phone;
    /**
     * Must be non-null, because sendCode and the save branch of onClick call equals on it.
     */
    public String countryCode;

    /**
     * Sits inside the code row. The countdown handler writes its label and toggles whether it can
     * be clicked.
     */
    public TextView getCodeButton;

    @Bind(R.id.weChatText)
    TextView weChatText;
    @Bind(R.id.passwordText)
    TextView passwordText;
    @Bind(R.id.phoneText)
    TextView phoneText;

    //切换输入密码
    @Bind(R.id.loginAndRegisteredKey)
    TextView loginAndRegisteredKey;
    //切换输入验证码按钮
    @Bind(R.id.loginAndRegisteredLogin)
    LinearLayout loginAndRegisteredLogin;
    //国家区号切换按钮
    @Bind(R.id.loginAndRegisteredCountryCode)
    TextView loginAndRegisteredCountryCode;
    //邀请码组件
    @Bind(R.id.loginAndRegisteredInviteCodeRelativeLayout)
    RelativeLayout loginAndRegisteredInviteCodeRelativeLayout;
    //忘记密码
    @Bind(R.id.loginAndForgotPassword)
    TextView loginAndForgotPassword;
    //输入密码区
    public ChangeNoLineEditText passwordEdit;
    //密码清空按钮
    public ImageButton clearPasswordButton;
    //密码显示按钮
    public ImageButton showPasswordButton;
    //邀请人弹窗按钮
    public TextView inviteButton;
    /**
     * Accepts digits only. Any non-empty text counts as valid; the code's length is not checked.
     */
    public ChangeNoLineEditText codeEdit;
    /**
     * These flags are written by the InputWatchers and read by updateNextButton. Both start false,
     * so save starts disabled.
     */
    public boolean passwordValid = false;
    public boolean codeValid = false;

    @Bind(R.id.login_back)
    ImageView loginBack;

    @Bind(R.id.mVideoPlayer)
    SuperPlayerView mVideoPlayer;

    /**
     * 获取短信验证码倒计时秒数
     */
    private volatile int countdownSeconds = 60;

    /**
     * Only the latest countdown thread is kept. startCountdown interrupts the previous thread
     * before replacing it, and onDestroy interrupts the current one.
     */
    private Thread countdownThread;

    /**
     * 密码隐藏显示标识。true：点击后显示密码
     */
    private boolean passwordVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.activity_login_and_registered);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //>=23
            StatusBarUtils.setTranslucentStatusBar(this);
            StatusBarUtils.setStatusBarDarkMode(this, true, true);
        }
        // Binding must come before initView, which reads the bound containers and text views. It
        // also attaches the click listeners whose clickability updateNextButton then overrides for
        // the save button.
        ButterKnife.bind(this);
        // A missing extra leaves phone or countryCode null, or passType at 0.
        phone = getIntent().getStringExtra("loginAllLoginPhone");
        countryCode = getIntent().getStringExtra("countryCode");
        passType = getIntent().getIntExtra("passType", 0);

        initView();
    }

    /**
     * 开启新页面
     * 1忘记密码
     * 2设置密码
     */
    public static void start(Context context, String phone, String countryCode,int passType) {
        // These extra keys must match the ones onCreate reads.
        Intent intent = new Intent(context, ForgotSetPasswordActivity.class);
        intent.putExtra("loginAllLoginPhone", phone);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("passType", passType);
        context.startActivity(intent);
    }

    /**
     * Builds the screen's state once the views are bound. It resolves the child views inside the
     * two row containers, sets the hints, limits the password to 16 characters and the code to
     * numbers, and hides the login-only widgets. It leaves save disabled and starts the countdown
     * at once, in line with the subtitle saying a code was already sent to the phone.
     */
    public void initView() {
        passwordEdit = loginPhoneNumber.findViewById(R.id.editText_all);
        clearPasswordButton = loginPhoneNumber.findViewById(R.id.ps_delete_icon);
        showPasswordButton = loginPhoneNumber.findViewById(R.id.showPassword1);
        TextView phoneInviteButton = loginPhoneNumber.findViewById(R.id.recommendExcellentPerson);
        codeEdit = loginVerificationCode.findViewById(R.id.editText_all);
        inviteButton = loginVerificationCode.findViewById(R.id.recommendExcellentPerson);
        getCodeButton = loginVerificationCode.findViewById(R.id.toObtain);
        passwordEdit.setHint("请输入密码");
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        codeEdit.setHint("请输入验证码");
        // With this filter the password can never pass 16 characters, so the watcher's upper limit
        // of 16 can be reached but not exceeded.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                sendCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                new InvitersArroundDialog(ForgotSetPasswordActivity.this.context).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // passwordVisible being true means the next tap reveals the password. The tap
                // swaps in HideReturnsTransformationMethod, shows the open-eye icon, then flips
                // the flag. In both branches the selection is reset to the text length so the
                // cursor stays at the end after the swap.
                if (passwordVisible) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasswordButton.setImageResource(R.mipmap.password_watch);
                    passwordEdit.setSelection(passwordEdit.getText().length());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasswordButton.setImageResource(R.mipmap.password_no_watch);
                    passwordEdit.setSelection(passwordEdit.getText().length());
                }
                passwordVisible = !passwordVisible;
                passwordEdit.postInvalidate();

                Logger.logError("dsadsdsadsdd","111111111111111");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A passType of 1 shows "forgot password". 0, 2 or any other value shows "set password".
        if(passType==1){
            loginAndRegisteredTitle.setText("忘记密码");
        }else{
            loginAndRegisteredTitle.setText("设置密码");
        }

        loginAndRegisteredCodePhone.setVisibility(View.VISIBLE);
        loginAndRegisteredCodePhone.setText("已发送验证码至" + phone);

        loginAndRegisteredInviteCodeRelativeLayout.setVisibility(View.VISIBLE);
        inviteButton.setVisibility(View.GONE);
        getCodeButton.setVisibility(View.VISIBLE);

        loginAndRegisteredCountries.setVisibility(View.GONE);
        loginAndRegisteredCountryCode.setVisibility(View.GONE);
        loginAndRegisteredLogin.setVisibility(View.GONE);
        loginAndRegisteredAgreement.setVisibility(View.GONE);
        loginAndRegisteredNext.setText("保存");
        // Both flags are still false here, so save starts greyed out and not clickable.
        updateNextButton(passwordValid, codeValid);

        //倒计时
        startCountdown();
        //密码框
        passwordEdit.addTextChangedListener(new InputWatcher(1));
        // Each watcher is tagged with its field, 1 for the password and 2 for the code, and both
        // end in updateNextButton.
        codeEdit.addTextChangedListener(new InputWatcher(2));

        // Setting empty text also fires the password watcher with length 0, which hides both
        // buttons, sets passwordValid false and refreshes save.
        clearPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                passwordEdit.setText("");
                clearPasswordButton.setVisibility(View.GONE);
                showPasswordButton.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        LoginVideoPlayer loginVideoPlayer = new LoginVideoPlayer();
        loginVideoPlayer.playLoginBackground(mVideoPlayer, mVideoLayout);
    }

    /**
     * Requests a new SMS code for the phone, with the sms value chosen by country code. Only
     * onSuccess is overridden, so only a successful response resets countdownSeconds to 60 and
     * restarts the ticker.
     */
    public void sendCode() {
        LoginEvents.getInstance().trackGetCode("找回密码");

        Map<String, String> params = new HashMap<>();
        params.put("loginPhone", phone);
        // "86" selects one sms value and every other country code selects the other.
        if (countryCode.equals("86")) {
            //普通短信
            params.put("sms", "31");
        } else {
            //国际短信
            params.put("sms", "38");
        }
        params.put("countryCode", countryCode);
        String url = "user/sms/code";
        ApiRequest.postWithParams(url, params, new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reset must come before startCountdown, because the new thread loops only
                // while the count is zero or above. After a finished countdown the count sits at
                // -1.
                countdownSeconds = 60;
                startCountdown();
            }
        }, null);

    }

    /**
     * Posts one tick per second while countdownSeconds is zero or more and never changes the count
     * itself. The loop ends when the handler has decremented past zero, or when an interrupt makes
     * the thread return. The count is volatile because this thread reads what the main thread
     * writes. From 60, tick 60 brings the count to 0 and tick 61 brings it to -1, after which the
     * loop test fails.
     */
    public class CountdownTask implements Runnable {

        @Override
        public void run() {
            while (countdownSeconds >= 0) {
                try {
                    Thread.sleep(1000);
                    countdownHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Interrupting the old thread ends its sleep with InterruptedException, so it returns.
     * Removing queued what-1 messages stops ticks the old thread already sent from decrementing
     * the fresh count.
     */
    public void startCountdown() {
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        countdownHandler.removeMessages(1);
        countdownThread = new Thread(new CountdownTask());
        countdownThread.start();
    }

    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Drops every pending message so the handler does not update views after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 输入监听器
     * type
     * 1密码
     * 2验证码
     */
    public class InputWatcher implements TextWatcher {

        /**
         * Selects which flag this watcher updates. Any other value updates no flag but still
         * refreshes save.
         */
        int type;
        /**
         * The length is recorded in onTextChanged and read in afterTextChanged, which runs after
         * it for the same edit.
         */
        int length;

        public InputWatcher(int type) {
            this.type = type;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            length = charSequence.length();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (type == 1) {
                if (length == 0) {
                    clearPasswordButton.setVisibility(View.GONE);
                    showPasswordButton.setVisibility(View.GONE);
                    passwordValid = false;
                } else {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                    showPasswordButton.setVisibility(View.VISIBLE);
                    // Five characters stays invalid and six makes the password valid. Save then
                    // enables only if a code is also entered.
                    if (length >= 6 && length <= 16) {
                        passwordValid = true;
                    } else {
                        passwordValid = false;
                    }
                }
            } else if (type == 2) {
                if (length == 0) {
                    codeValid = false;
                } else {
                    codeValid = true;
                }
            }
            // Passes both current flags, so an edit in either field re-checks the pair.
            updateNextButton(passwordValid, codeValid);
        }
    }

    /**
     * Enables save only when both arguments are true, changing background, text colour and
     * clickability together. Any other pair greys the button and makes it not clickable. The
     * parameters shadow the fields of the same names.
     */
    public void updateNextButton(boolean passwordValid,boolean codeValid) {
        Logger.logError("dssdasdsdasd", "" + passwordValid + "-------" + codeValid);

        //判断下一步按钮是否可以点击
        if (passwordValid == true && codeValid == true) {
            loginAndRegisteredNext.setBackgroundResource(R.drawable.login_and_registered_phone_is_select);
            loginAndRegisteredNext.setClickable(true);
            loginAndRegisteredNext.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        } else {
            loginAndRegisteredNext.setBackgroundResource(R.drawable.login_and_registered_phone_select);
            loginAndRegisteredNext.setTextColor(getResources().getColor(R.color.color_50FFFFFF));
            loginAndRegisteredNext.setClickable(false);
        }
    }

    /**
     * Created during activity construction with the no-argument constructor, so it runs on the
     * main thread's looper and may touch views. Each message decrements the count. Above zero, the
     * button shows the seconds left and cannot be clicked. At exactly zero, it reads "get again"
     * and becomes clickable.
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownSeconds--;
            if (countdownSeconds > 0) {
                getCodeButton.setText("(" + countdownSeconds + "s)");
                getCodeButton.setClickable(false);
            } else if (countdownSeconds == 0) {
                getCodeButton.setText("重新获取");
                getCodeButton.setClickable(true);
                showPasswordButton.setVisibility(View.GONE);
            }
        }
    };

    @OnClick({R.id.loginAndRegisteredCountryCode, R.id.weChatText, R.id.passwordText, R.id.phoneText,
            R.id.loginAndRegisteredKey, R.id.login_back, R.id.loginAndRegisteredNext})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the back and save ids have cases. The other listed ids reach only the analytics
        // call at the end.
        switch (view.getId()) {
            case R.id.login_back://返回
                finish();
                break;
            case R.id.loginAndRegisteredNext://下一部按钮
                Map<String, String> params = new HashMap<>();
                params.put("countryCode", countryCode);
                params.put("loginPhone", phone);
                // The code is sent as typed, and the password is first passed through
                // Md5Utils.md5.
                params.put("passWord", Md5Utils.md5(passwordEdit.getText().toString()));
                params.put("validCode", codeEdit.getText().toString());
                // Uses the same country-code rule as sendCode, so both requests carry the same sms
                // value.
                if (countryCode.equals("86")) {
                    //普通短信
                    params.put("sms", "31");
                } else {
                    //国际短信
                    params.put("sms", "38");
                }
                String url = "user/resetpwd";
                ApiRequest.postWithParams(url, params, new DialogApiBeanCallback<Login>(context, Login.class) {
                    @Override
                    public void onSuccess(Login login, Call call, Response response) {
                        Logger.logError("dsadsadsa", "dsdssdsdasad");
                        Logger.logError("dsadsadsa22222", passType);
                        // Only passType 2 posts UserSettingAction(7) through EventBus; every
                        // passType then finishes the screen.
                        if(passType==2) {
                            EventBus.getDefault().post(new UserSettingAction(7));
                        }
                        finish();

                    }
                }, null);
                break;
        }
        // Runs for every id, including back, after finish has already been called.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
