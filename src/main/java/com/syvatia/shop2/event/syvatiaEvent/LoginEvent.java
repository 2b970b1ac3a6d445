/*
 * Carries a single boolean, isLogin, that reports the login state.
 */
package com.syvatia.shop2.event.syvatiaEvent;

/**
 @Tag：登录事件
 **/
public class LoginEvent {
    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
