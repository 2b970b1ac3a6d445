package com.syvatia.shop2.utils.syvatiaUtils.callback;

import com.syvatia.shop2.model.cn.Login;

/**
 * 授权View
 */
public interface AuthView {

    /**
     * View side of one-click login: the other ways to log in picked on its page (WeChat, phone,
     * password), the logged-in user, error text.
     */
    void onWeChatLogin();

    void onLoginSuccess(Login user);

    void onLoginError(String message);

    void onPhoneLogin();

    void onPasswordLogin();
}
