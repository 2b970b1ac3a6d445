// Plain stand-in for the one-click sign-in SDK: not rebuilt; one-click sign-in is always unavailable
// (no SIM card found), so every token request fails and the app falls back to its other sign-in screens.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public class PhoneNumberAuthHelper {
    static final String CODE_NO_SIM = "600007";
    static final String MSG_NO_SIM = "unavailable: no SIM card found";
    private static PhoneNumberAuthHelper sInstance;
    private TokenResultListener authListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.authListener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper(listener);
        } else {
            sInstance.authListener = listener;
        }
        return sInstance;
    }

    /**
     * The secret is dropped here and nothing checks it, whereas the SDK needs it before it can
     * hand out tokens.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void checkEnvAvailable() {
        fail();
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        listener.onTokenFailed("", failure());
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void fail() {
        if (authListener != null) {
            authListener.onTokenFailed(failure());
        }
    }

    private static String failure() {
        JSONObject ret = new JSONObject();
        ret.put("code", CODE_NO_SIM);
        ret.put("msg", MSG_NO_SIM);
        return ret.toJSONString();
    }
}
