/*
 * Callback that receives a Login result or an error message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.cn.Login;

public interface LoginView {
    void showLogin(Login login);
    void showError(String error);
}
