// Plain stand-in for the one-click sign-in SDK (not rebuilt): its page-preload callback.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
