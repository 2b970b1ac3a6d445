/*
 * Runs the second step of phone login. In code mode (`userCodeMode` 0) the user enters the SMS
 * code and an optional invite code. In one-click mode (`userCodeMode` 1) the user submits just an
 * optional invite code or skips. The chosen request is then posted and the login screens are
 * closed. `launch` packs the arguments into extras, `onCreate` reads them back, and `initView`
 * arranges the shared login layout for the mode. Next goes through `onClick` to `oneClickLogin`,
 * to `bindWithCode`, or to `checkInviter`, which confirms the inviter before binding. A background
 * ticker messages `countdownHandler` once a second to drive the resend countdown.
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
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.syvatia.shop2.net.callback.ApiBeanCallback;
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
import com.syvatia.shop2.utils.common.DeviceUtils;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.OneClickLoginManager;
import com.syvatia.shop2.utils.syvatiaUtils.account.SessionSaver;
import com.syvatia.shop2.utils.syvatiaUtils.account.LoginVideoPlayer;
import com.syvatia.shop2.utils.syvatiaUtils.account.DeviceCollector;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.LoginEvents;
import com.syvatia.shop2.utils.syvatiaUtils.AppChannelUtil;
import com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.tencent.player.SuperPlayerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BindingInviterActivity extends ActivityBase {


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
    @Bind(R.id.loginSkip)
    TextView loginSkip;


    /**
     * Set by `InputWatcher` from the code field's length. Only the watcher writes it.
     */
    public boolean hasInput = false;
    public boolean inputEnabled = false;

    @Bind(R.id.login_phone_number)
    ViewGroup loginPhoneNumber;
    @Bind(R.id.login_verification_code)
    ViewGroup loginVerificationCode;


    /**
     * Volatile because the ticker thread reads it in its loop condition while `countdownHandler`
     * decrements it on the main thread. `startCountdown` does not reset it, so callers must set it
     * to 60 first when restarting.
     */
    private volatile int countdownSeconds = 60;

    /**
     * Marks which ticker is current. The ticker compares it with itself to decide whether to keep
     * looping, and the handler compares it with each message's sender.
     */
    private volatile Thread countdownThread;

    /**
     * Read from the "isUserCode" extra, defaulting to 0. `initView` treats 0 as code mode, and
     * `onClick` treats 1 as one-click mode.
     */
    public int userCodeMode;
    /**
     * When this is 1 and the user is new, `initView` shows the recommend-inviter button.
     */
    public int refereeFlag;
    /**
     * Sent as "code" by `bindWithCode`. `accessToken` below is used only by `oneClickLogin`.
     */
    public String authCode;
    public String accessToken;
    public String phoneNumber;
    public String countryCode;
    /**
     * Only the exact string "1" shows the invite-code row.
     */
    public String isNewUser;

    /**
     * The two edit texts are looked up in `initView` inside different containers that both use the
     * id `editText_all`.
     */
    public ChangeNoLineEditText codeEditText;
    public ChangeNoLineEditText inviteCodeEditText;
    public TextView getCodeButton;
    public TextView recommendButton;
    @Bind(R.id.mVideoPlayer)
    SuperPlayerView mVideoPlayer;
    @Bind(R.id.mVideoLayout)
    TouchFrameLayout mVideoLayout;


    /**
     * The new thread is stored before it starts. Any older ticker then fails its identity check on
     * its next loop and stops, and the handler ignores messages that older ticker already posted.
     */
    public void startCountdown() {
        countdownThread = new Thread(new CountdownTask());
        countdownThread.start();
        //倒计时60秒
    }

    @Override
    protected void onDestroy() {
        // No thread is current any more, so the ticker stops and its last tick is dropped.
        countdownThread = null;
        super.onDestroy();
    }

    /**
     * Posts one message per second until countdownHandler has driven countdownSeconds below 0,
     * or a newer ticker has taken its place, which ends the loop.
     */
    public class CountdownTask implements Runnable {

        @Override
        public void run() {
            // Trace from 60: each message lowers the count, so the button shows 59 down to 1 and
            // then the resend text at 0. The next message makes the count -1, which ends the loop
            // after about 61 ticks.
            while (countdownSeconds >= 0 && countdownThread == Thread.currentThread()) {
                try {
                    // An interrupt is only printed and the loop continues. Interrupting therefore
                    // does not stop the ticker; only the count or the identity check does.
                    Thread.sleep(1000);
                    // The sending thread is attached as the message object so the handler can tell
                    // which ticker posted it. The `what` value 1 is never inspected.
                    countdownHandler.sendMessage(countdownHandler.obtainMessage(1, Thread.currentThread()));

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Created without a `Looper` during activity construction, so it runs on the main thread. That
     * is why `handleMessage` may touch `getCodeButton` directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages from a ticker that a later `startCountdown` has replaced, so a
            // restart never decrements the count twice per second.
            if (msg.obj != countdownThread) {
                return;
            }
            countdownSeconds--;
            // For example, with the count at 60, the first accepted message makes it 59 and shows
            // "(59s)" with the button unclickable.
            if (countdownSeconds > 0) {
                getCodeButton.setText("(" + countdownSeconds + "s)");
                getCodeButton.setClickable(false);
            } else if (countdownSeconds == 0) {
                getCodeButton.setText("重新获取");
                getCodeButton.setClickable(true);
            }
        }

    };

    /**
     * Sends the invite code only when the field is non-empty. The stored oaid, or "" when absent,
     * is sent only as an MD5 hash. The channel name is added only when it is one of the four
     * listed values.
     */
    public void oneClickLogin() {
        LoginEvents.getInstance().trackLoginClick();
        String channelName = AppChannelUtil.getChannelName(this);


        Map<String, String> map = new HashMap<>();

        String oaId = ImageLoaderApplication.getSharedPreferences().getString("oaid", "");

        map.put("accessToken", accessToken);
        map.put("type", "2");
        if (inviteCodeEditText.getText().toString().length() > 0) {
            map.put("userSn", inviteCodeEditText.getText().toString());
        }
        map.put("deviceId1", Md5Utils.md5(oaId));
        map.put("deviceId2", DeviceUtils.getAndroidId(context));
        map.put("ip", DeviceUtils.getIpAddress(context));
        map.put("mac", DeviceUtils.getMacAddress(context));
        Logger.logError("111111111111", "11111111111111111" + channelName);
        if ("电信".equals(channelName) ||
                "移动".equals(channelName) ||
                "联通".equals(channelName) ||
                "短信".equals(channelName)
        ) {
            map.put("androidChannelName", channelName);
        }

        // On success the order is: save the session, broadcast the login, record the phone, fetch
        // IM configuration, report the device, then handle the jump and close the screens.
        ApiRequest.postWithParams("user/oneClickLogin", map, new ApiBeanCallback<Login>(Login.class) {

            @Override
            public void onSuccess(Login login, Call call, Response response) {

                SessionSaver.saveLoginSession(context, login);


                EventBus.getDefault().post(new LoginEvent(true));
                DeviceIdProvider.setLoginPhone(login.loginPhone);
                LiveMangerUtil.getInstance().getImConfiguration(null);


                DeviceCollector.reportDeviceId();
                DeviceCollector.reportDeviceId();
                String jumpFlag = LoginJumpHelper.jumpFlag;
                // A null `jumpFlag` only logs, and any value other than "1" does nothing. Only "1"
                // notifies `OneClickLoginManager`.
                if (jumpFlag == null) {
                    Logger.logError("Dsadsadsa", "111111111");
                } else if (jumpFlag.equals("1")) {
                    Logger.logError("Dsadsadsa", "Dssdadssaddsa");
                    OneClickLoginManager.getInstance().onLoginSuccess();

                }
                String thirdPartyLoginFlag = LoginAndRegisteredActivity.thirdPartyLoginFlag;
                // Both inner branches finish the other login activity, so the outcome depends only
                // on the flag being non-null.
                if (thirdPartyLoginFlag != null)

                {
                    if (thirdPartyLoginFlag != null || !thirdPartyLoginFlag.equals("") || LoginAndRegisteredActivity.thirdPartyLoginFlag.equals("1")) {
                        LoginAndRegisteredActivity.currentInstance.finish();
                    } else {
                        LoginAndRegisteredActivity.currentInstance.finish();
                    }
                }
                finish();
            }

            // Failure handling is left entirely to the base callback. This screen stays open and
            // nothing is finished.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }


        }, null);

    }

    /**
     * Always sends `userSn` even when it is empty, together with the typed SMS code, the phone
     * number and country code from the extras, and `authCode`.
     */
    public void bindWithCode() {
        LoginEvents.getInstance().trackLoginClick();
        String channelName = AppChannelUtil.getChannelName(this);


        Map<String, String> map = new HashMap<>();

        String oaId = ImageLoaderApplication.getSharedPreferences().getString("oaid", "");

        map.put("countryCode", countryCode);
        map.put("loginPhone", phoneNumber);
        map.put("validCode", codeEditText.getText().toString());
        map.put("userSn", inviteCodeEditText.getText().toString());
        map.put("code", authCode);
        map.put("type", "2");
        map.put("deviceId1", Md5Utils.md5(oaId));
        map.put("deviceId2", DeviceUtils.getAndroidId(context));
        map.put("ip", DeviceUtils.getIpAddress(context));
        map.put("mac", DeviceUtils.getMacAddress(context));
        Logger.logError("111111111111", "11111111111111111" + channelName);
        if ("电信".equals(channelName) ||
                "移动".equals(channelName) ||
                "联通".equals(channelName) ||
                "短信".equals(channelName)
        ) {
            map.put("androidChannelName", channelName);
        }

        ApiRequest.postWithParams("user/minibind", map, new DialogApiBeanCallback<Login>(context, Login.class) {
            @Override
            public void onSuccess(Login login, Call call, Response response) {
                SessionSaver.saveLoginSession(context, login);


                EventBus.getDefault().post(new LoginEvent(true));

                // Trace for a null `jumpFlag`: a `thirdPartyLoginFlag` that is null, "" or "2"
                // finishes the other login screen, and "1" leaves it open. A non-null `jumpFlag`
                // only notifies `OneClickLoginManager`.
                if (LoginJumpHelper.jumpFlag == null) {
                    String thirdPartyLoginFlag = LoginAndRegisteredActivity.thirdPartyLoginFlag;

                    if (thirdPartyLoginFlag == null || thirdPartyLoginFlag.equals("") || !LoginAndRegisteredActivity.thirdPartyLoginFlag.equals("1")) {

                        LoginAndRegisteredActivity.currentInstance.finish();
                    }
                } else {
                    OneClickLoginManager.getInstance().onLoginSuccess();

                }

                // A registration analytics event is always sent, with "userid" set to "" when the
                // response has no user id.
                Map<String, String> map = new HashMap<>();
                String userId = login.userId;

                if (userId == null) {
                    map.put("userid", "");
                } else {

                    map.put("userid", userId);
                }
                MobclickAgent.onEvent(context, "__register", map);

                finish();
            }
        }, null);
    }

    /**
     * `countryCode` must be non-null here because `equals` is called on it. The `sms` value
     * depends only on whether the code is "86".
     */
    public void sendSmsCode() {
        LoginEvents.getInstance().trackGetCode("找回密码");
        Map<String, String> map = new HashMap<>();
        map.put("loginPhone", phoneNumber);
        if (countryCode.equals("86")) {
            map.put("sms", "33");
        } else {
            map.put("sms", "37");
        }
        map.put("countryCode", countryCode);

        ApiRequest.postWithParams("user/sms/code", map, new DialogStringCallback(context) {
            @Override
            public void onSuccess(String ss, Call call, Response response) {


                // The count is reset before restarting. If a previous ticker is still running, it
                // exits through the identity check instead of decrementing too.
                countdownSeconds = 60;
                startCountdown();
            }

        }, null);

    }

    /**
     * `onTextChanged` records the whole text's length after the edit, and `afterTextChanged` turns
     * that into `hasInput` and restyles Next. `initView` attaches this watcher only to the code
     * field in code mode.
     */
    public class InputWatcher implements TextWatcher {
        int textLength;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textLength = s.length();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (textLength == 0) {


                hasInput = false;
            } else {
                hasInput = true;
            }

            updateNextButton(hasInput);
        }
    }

    /**
     * The enabled and disabled states differ in background, text colour and clickability. A
     * disabled Next ignores taps entirely.
     */
    public void updateNextButton(boolean hasInputNew) {
        Logger.logError("dssdasdsdasd", hasInputNew + "-------" + inputEnabled);
        if (hasInputNew) {
            loginAndRegisteredNext.setBackgroundResource(R.drawable.login_and_registered_phone_is_select);
            loginAndRegisteredNext.setClickable(true);
            loginAndRegisteredNext.setTextColor(getResources().getColor(R.color.color_FFFFFF)); // 设置按钮文字颜色

        } else {
            loginAndRegisteredNext.setBackgroundResource(R.drawable.login_and_registered_phone_select);
            loginAndRegisteredNext.setTextColor(getResources().getColor(R.color.color_50FFFFFF)); // 设置按钮文字颜色
            loginAndRegisteredNext.setClickable(false);

        }
    }

    /**
     * In one-click mode Next goes straight to `oneClickLogin`. Otherwise a non-empty invite code
     * first goes through inviter confirmation, and an empty one binds directly. Skip also calls
     * `oneClickLogin`. The country-code id is listed but has no case, so its clicks do nothing.
     */
    @OnClick({R.id.login_back, R.id.loginAndRegisteredNext, R.id.loginAndRegisteredCountryCode, R.id.loginSkip})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.login_back:
                finish();
                break;
            case R.id.loginAndRegisteredNext:
                if (userCodeMode == 1) {
                    oneClickLogin();
                } else if (inviteCodeEditText.getText().toString().length() > 0) {
                    checkInviter();
                } else bindWithCode();
                break;
            case R.id.loginSkip:
                oneClickLogin();
                break;
        }

    }

    /**
     * Looks up the inviter by the trimmed invite code. Only a non-null result opens the confirm
     * dialog, whose confirm button runs `bindWithCode`. With a null result the user stays on this
     * screen.
     */
    private void checkInviter() {
        Map<String, String> map = new HashMap<>();

        map.put("callType","android");
        map.put("userSn",inviteCodeEditText.getText().toString().trim());

        ApiRequest.getWithParams("introduction/getByUserSn", map, new DialogApiBeanCallback<InviterItemBean>(context,InviterItemBean.class) {
            @Override
            public void onSuccess(InviterItemBean bean, Call call, Response response) {
                if (bean!=null){
                    InvitersArroundConfirmDialog invitersArroundConfirmDialog = new InvitersArroundConfirmDialog(context, bean);
                    invitersArroundConfirmDialog.setConfirmListener(new InvitersArroundConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            bindWithCode();
                        }
                    });
                    invitersArroundConfirmDialog.show();
                }


            }
        }, null);

    }

    /**
     * Views are bound before `initView` needs them, and the extras are read before it because
     * `initView` branches on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.addFlags(bits);
        setContentView(R.layout.activity_login_and_registered);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTranslucentStatusBar(this);
            StatusBarUtils.setStatusBarDarkMode(this, true, true);
        }
        ButterKnife.bind(this);
        // The guard keeps a second `onCreate` on the same instance from registering it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userCodeMode = getIntent().getIntExtra("isUserCode", 0);
        refereeFlag = getIntent().getIntExtra("isReferees", 0);
        accessToken = getIntent().getStringExtra("token");
        authCode = getIntent().getStringExtra("code");
        phoneNumber = getIntent().getStringExtra("loginPhone");
        countryCode = getIntent().getStringExtra("countryCode");
        isNewUser = getIntent().getStringExtra("isIfNewUser");
        Logger.logError("dsadsdsa", isNewUser);
        Logger.logError("dsadsdsa222222", refereeFlag);
        initView();
    }

    /**
     * Searching inside each container, rather than the whole activity, is what tells apart the two
     * `editText_all` fields.
     */
    public void initView() {
        codeEditText = ((ChangeNoLineEditText) loginPhoneNumber.findViewById(R.id.editText_all));
        ImageButton delete = ((ImageButton) loginPhoneNumber.findViewById(R.id.ps_delete_icon));
        getCodeButton = ((TextView) loginPhoneNumber.findViewById(R.id.toObtain));
        inviteCodeEditText = ((ChangeNoLineEditText) loginVerificationCode.findViewById(R.id.editText_all));
        recommendButton = ((TextView) loginVerificationCode.findViewById(R.id.recommendExcellentPerson));
        codeEditText.setHint("请输入验证码");
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        inviteCodeEditText.setHint("请输入绿叶邀请码(选填)");
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        recommendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitersArroundDialog invitersArroundDialog = new InvitersArroundDialog(context);
                invitersArroundDialog.show();
            }
        });


        // Code mode starts the countdown immediately without calling `sendSmsCode`, as the code is
        // taken to be already sent to `phoneNumber`.
        if (userCodeMode == 0) {
            loginAndRegisteredTitle.setText("输入验证码");


            loginAndRegisteredCodePhone.setVisibility(View.VISIBLE);
            loginAndRegisteredCodePhone.setText("已发送验证码至" + phoneNumber);
            loginAndRegisteredNext.setText("绑定");
            loginAndRegisteredPhoneRelativeLayout.setVisibility(View.VISIBLE);
            getCodeButton.setVisibility(View.VISIBLE);
            loginSkip.setVisibility(View.GONE);

            startCountdown();
        } else {

            loginAndRegisteredTitle.setText("填写邀请码");

            loginAndRegisteredCodePhone.setVisibility(View.INVISIBLE);

            loginAndRegisteredNext.setText("完成");
            loginAndRegisteredPhoneRelativeLayout.setVisibility(View.GONE);
            loginSkip.setVisibility(View.VISIBLE);

        }

        // This visibility is overridden just below: the row stays visible only when `isNewUser` is
        // "1", and null or any other value hides it.
        loginAndRegisteredInviteCodeRelativeLayout.setVisibility(View.VISIBLE);
        Logger.logError("Dssdaaaaaaaaaa",refereeFlag);
        if ("1".equals(isNewUser)) {
            loginAndRegisteredInviteCodeRelativeLayout.setVisibility(View.VISIBLE);
            if (1 == refereeFlag) {
                recommendButton.setVisibility(View.VISIBLE);
            } else {
                recommendButton.setVisibility(View.GONE);
            }
        } else {
            loginAndRegisteredInviteCodeRelativeLayout.setVisibility(View.GONE);
        }

        // These parts of the shared login layout are unused on this screen.
        loginAndRegisteredCountries.setVisibility(View.GONE);
        loginAndRegisteredCountryCode.setVisibility(View.GONE);
        loginAndRegisteredLogin.setVisibility(View.GONE);
        loginAndRegisteredAgreement.setVisibility(View.GONE);

        // In one-click mode the invite code is optional, so Next is enabled at once. In code mode
        // it keeps the layout's initial styling until the first edit fires `InputWatcher`.
        if (userCodeMode == 1) {
            loginAndRegisteredNext.setBackgroundResource(R.drawable.login_and_registered_phone_is_select);
            loginAndRegisteredNext.setClickable(true);
            loginAndRegisteredNext.setTextColor(getResources().getColor(R.color.color_FFFFFF)); // 设置按钮文字颜色
        } else {
            codeEditText.addTextChangedListener(new InputWatcher());
        }


        new LoginVideoPlayer().playLoginBackground(mVideoPlayer, mVideoLayout);
    }

    /**
     * Only events whose `chooseCountriesRegions` is "4" fill the invite-code field with
     * `event.choose`. A null event is ignored, but a null `chooseCountriesRegions` would throw on
     * `equals`.
     */
    public void onEvent(ChooseCountriesEvent event) {
        if (event == null) {
            return;

        }

        Logger.logError("saddsadsa", event.choose);
        if (event.chooseCountriesRegions.equals("4")) {

            inviteCodeEditText.setText(event.choose);
        }


    }

    /**
     * The extra keys written here must match those `onCreate` reads. `isUserCode` selects the
     * mode, and `isIfNewUser` must be "1" for the invite row to show.
     */
    public static void launch(Context cn, int isUserCode, int isReferees, String token, String code, String loginPhone, String countryCode, String isIfNewUser) {
        Intent intent = new Intent(cn, com.syvatia.shop2.activity.syvatiaUi.login.BindingInviterActivity.class);

        intent.putExtra("isUserCode", isUserCode);
        intent.putExtra("isReferees", isReferees);
        intent.putExtra("token", token);
        intent.putExtra("loginPhone", loginPhone);
        intent.putExtra("countryCode", countryCode);

        intent.putExtra("code", code);
        intent.putExtra("isIfNewUser", isIfNewUser);
        cn.startActivity(intent);
    }
}
