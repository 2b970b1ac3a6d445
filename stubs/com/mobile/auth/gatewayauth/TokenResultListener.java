// Plain stand-in for the one-click sign-in SDK (not rebuilt): its token result callback.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
