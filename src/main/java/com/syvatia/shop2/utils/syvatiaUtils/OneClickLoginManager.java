/*
 * Drives carrier one-click phone login through the PhoneNumberAuthHelper SDK. init keeps a weak
 * reference to the activity, creates the loading helper and one token listener, registers that
 * listener with the SDK and pre-loads the auth page. login records the login type and callback,
 * re-arms failure handling, rebuilds the auth page UI, shows loading and asks the SDK for a token.
 * When a token arrives, OneClickLoginPresenter performs the server login. On success the session
 * is saved, a LoginEvent is posted, the device is reported, authView is told and the page is
 * closed. On a token failure the user gets a toast, or is sent to the log-in screen, at most once
 * per login call.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.syvatia.shop2.activity.syvatiaUi.login.LoginAndRegisteredActivity;
import com.syvatia.shop2.customview.qincaoview.PhoneNumberOtherLoginView;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.polarization.DeviceIdProvider;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.account.SessionSaver;
import com.syvatia.shop2.utils.syvatiaUtils.account.DeviceCollector;
import com.syvatia.shop2.utils.syvatiaUtils.callback.AuthView;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.LoginView;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.OneClickLoginPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton holding the one-click login SDK helper. init() must run before login() or
 * onLoginSuccess(), because authHelper and loadingHelper stay null until then.
 */
public class OneClickLoginManager {
    private PhoneNumberAuthHelper authHelper;
    /**
     * Held weakly, so the singleton does not keep the activity alive. get() can return null once
     * the activity is gone, and that null is then passed on to the SDK, the presenter and
     * LoginAndRegisteredActivity.start.
     */
    private WeakReference<Activity> activityRef;
    private TokenResultListener tokenListener;
    private LoadingDialogHelper loadingHelper;
    /**
     * onTokenFailed acts only while this is false. init sets it to true and login sets it to
     * false, so failures reported before login are ignored and only the first failure after each
     * login call is handled.
     */
    private boolean loginHandled;
    /**
     * Set by login and may be null. Every use is null-checked.
     */
    private AuthView authView;
    /**
     * -1 until login is called. A value of 1 sends token failures to LoginAndRegisteredActivity
     * instead of showing a toast.
     */
    int loginType = -1;
    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final OneClickLoginManager instance = new OneClickLoginManager();
    }
    public static OneClickLoginManager getInstance() {
        return SingletonHolder.instance;
    }
    public void init(Activity activity) {
        Logger.logError("xxxxxx","init:init");
        // Starts as handled, so failure callbacks that arrive before login are ignored.
        loginHandled = true;
        activityRef = new WeakReference<>(activity);
        loadingHelper = new LoadingDialogHelper();
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                // The work is posted to the main looper, where the dialogs, the presenter and the
                // page changes run.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logError("xxxxxx","onTokenSuccess:"+s);
                        TokenRet tokenRet = null;
                        try {
                            // If parsing fails, tokenRet stays null and the else branch below only
                            // hides the loading indicators.
                            tokenRet = JSON.parseObject(s, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Code 600001 is kept out of the login path. Any other parsed result has
                        // its token sent to the server login.
                        if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                            String token = tokenRet.getToken();
                            OneClickLoginPresenter oneClickLoginPresenter= new OneClickLoginPresenter(activityRef.get(), token, new LoginView() {
                                @Override
                                public void showLogin(Login login) {
                                    Logger.logError("dsadsadsa","dsaaaaaaaaa111");
                                    Logger.logError("111111111111",login);
                                    // Both loading indicators are hidden first, then the session
                                    // is saved, the event is posted and the device is reported,
                                    // all before authView is told.
                                    authHelper.hideLoginLoading();
                                    loadingHelper.dismiss();
                                    SessionSaver.saveLoginSession(ImageLoaderApplication.getAppContext(), login);
                                    EventBus.getDefault().post(new LoginEvent(true));
                                    // The login phone is set on DeviceIdProvider before
                                    // reportDeviceId runs.
                                    DeviceIdProvider.setLoginPhone(login.loginPhone);
                                    DeviceCollector.reportDeviceId();
                                    Logger.logError("dsadsadsa","dsaaaaaaaaa111212");
                                    if (authView!=null){
                                        authView.onLoginSuccess(login);
                                    }
                                    // The auth page is closed only after the authView callback has
                                    // run.
                                    authHelper.quitLoginPage();
                                }

                                @Override
                                public void showError(String s) {
                                    Logger.logError("dsadsadsa","dsaaaaaaaaa00");
                                    authHelper.hideLoginLoading();
                                    loadingHelper.dismiss();
                                    if (authView!=null){
                                        authView.onLoginError(s);
                                    }
                                }
                            });
                            oneClickLoginPresenter.oneClickLogin();

                        }else{
                            // Also reached for code 600001 and for unparsable results. Nothing is
                            // shown to the user beyond the loading indicators being hidden.
                            Logger.logError("dsadsadsa","dsaaaaaaaaa11-----"+(tokenRet == null ? null : tokenRet.getCode()));
                            authHelper.hideLoginLoading();
                            loadingHelper.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String s) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logError("xxxxxx","onTokenFailed:"+s);
                        // Both loading indicators are hidden on every failure, whether or not the
                        // failure is handled below.
                        loadingHelper.dismiss();
                        authHelper.hideLoginLoading();
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(s, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failure is acted on only when loginHandled is false, the result
                        // parsed, and the code is neither 700000 nor 700001. Setting loginHandled
                        // here blocks repeats until the next login call.
                        if (!loginHandled && tokenRet != null && !"700000".equals(tokenRet.getCode()) && !"700001".equals(tokenRet.getCode())) {
                            loginHandled = true;
                            if (loginType==1){
                                Logger.logError("dsssadsa",tokenRet.getCode());
                                // For login type 1, any handled failure opens the log-in screen
                                // with the arguments 3, 1 and an empty string.
                                LoginAndRegisteredActivity.start(activityRef.get(),3,1,"");
                            }else{
                                // For other types, codes 600005, 600008 and 600007 each get their
                                // own toast text, and every other code gets the generic toast.
                                switch (tokenRet.getCode()){
                                    case "600005":
                                        //风险--
                                        ImageLoaderHelper.showToast("手机终端不安全");
                                        break;
                                    case "600008":
                                        //网络问题
                                        ImageLoaderHelper.showToast("移动网络未开启");
                                        break;
                                    case "600007":
                                        ImageLoaderHelper.showToast("未检测到sim卡");
                                        break;
                                    default:
                                        ImageLoaderHelper.showToast("网络不稳定，请稍后再试");
                                        break;
                                }
                            }


                        }
                    }
                });
            }
        };
        // The same listener is given here and again through setAuthListener, so every token result
        // reaches tokenListener.
        authHelper = PhoneNumberAuthHelper.getInstance(activityRef.get(), tokenListener);
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        authHelper.checkEnvAvailable();
        authHelper.setAuthListener(tokenListener);
        authHelper.setLoggerEnable(false);
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, JSONObject jsonObj) {
                Logger.logError("authSDK", "OnUIControlClick:code=" + code + ", jsonObj=" + (jsonObj == null ? "" : jsonObj.toJSONString()));
            }
        });

        // Pre-loads the auth page with a 10000 ms timeout. Success is ignored, and a failure only
        // dismisses the loading dialog.
        authHelper.accelerateLoginPage(10000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {

            }

            @Override
            public void onTokenFailed(String code, String msg) {
                loadingHelper.dismiss();
            }
        });
    }
    /**
     * Runs on every login. The earlier registered views are removed first, so the custom view is
     * registered only once.
     */
    private void configAuthUi() {
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.addAuthRegistViewConfig("wechatLogin", new AuthRegisterViewConfig.Builder()
                .setView(createOtherLoginView())
                .setRootViewId(0)
                .build());
        // On API 26 (Build.VERSION_CODES.O) the page uses SCREEN_ORIENTATION_BEHIND. Every other
        // level gets sensor portrait.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // The two privacy links are built from AppConstants.h5Url with type 3 and type 2. The
        // privacy box starts unchecked and is hidden, and images and animations are given by
        // resource name.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", AppConstants.h5Url+"agreement?opType=3&type=3")
                .setAppPrivacyTwo("《隐私协议》", AppConstants.h5Url+"agreement?opType=3&type=2")
                .setPrivacyBefore("登录注册代表同意")
                .setPrivacyTextSize(10)
                .setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#333333"))
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setStatusBarUIFlag(1)
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(true)
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.parseColor("#1A1A1A"))
                .setNavTextSize(18)
                .setNavText("")
                .setNavReturnImgPath("login_key_back")
                .setAuthPageActIn("enter_anim", "exit_anim")
                .setAuthPageActOut("enter_anim", "exit_anim")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("phone_number_logo_icon")
                .setSloganText("搜罗全球天然好物！")
                .setSloganTextColor(Color.parseColor("#333333"))
                .setSloganTextSize(14)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumberSize(22)
                .setLogBtnText("同意协议并一键登录")
                .setLogBtnTextSize(16)
                .setLogBtnHeight(51)
                .setLogBtnMarginLeftAndRight(20)
                .setLogBtnBackgroundPath("feature_select_005866")
                .setSwitchAccHidden(true)
                .setScreenOrientation(screenOrientation)
                .create();
        authHelper.setAuthUIConfig(config);
    }

    /**
     * Only closes the SDK page. It does not save a session or post any event.
     */
    public void onLoginSuccess() {
        authHelper.quitLoginPage();
    }
    private View createOtherLoginView() {
        // Builds a full-width view placed 350dp from the top. Each of its three buttons forwards
        // the tap to authView when one is set, then records the click with the analytics helper.
        final PhoneNumberOtherLoginView otherLoginView = new PhoneNumberOtherLoginView(activityRef.get());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Converts 350dp to pixels for the current activity's density.
        params.setMargins(0, ScreenUtils.dp2px(activityRef.get(), 350.0F), 0, 0);
        otherLoginView.setLayoutParams(params);
        otherLoginView.getWeChatView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (authView!=null){
                    authView.onWeChatLogin();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        otherLoginView.getPhoneView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (authView!=null){
                    authView.onPhoneLogin();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        otherLoginView.getPasswordView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (authView!=null){
                    authView.onPasswordLogin();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return otherLoginView;
    }

    public void login(int type,AuthView authView) {
        // The type and callback are stored before the UI is built and the token is requested, so
        // the listener sees the values for this request.
        this.loginType=type;
        this.authView=authView;
        // Re-arms failure handling for this attempt.
        loginHandled = false;
        configAuthUi();
        loadingHelper.show(activityRef.get());
        // Requests a token with a 10000 ms timeout. The result arrives through tokenListener.
        authHelper.getLoginToken(activityRef.get(), 10000);
    }
}
