package com.syvatia.shop2.utils.syvatiaUtils.callback;

import com.syvatia.shop2.model.cn.Login;

/**
 * 授权View
 */
public interface AuthView {

    /**
     * View side of login: progress toggling, the logged-in user, error text, logout.
     */
    void showProgress();

    void onLoginSuccess(Login user);

    void onLoginError(String message);

    void hideProgress();

    void onLogout();
}
