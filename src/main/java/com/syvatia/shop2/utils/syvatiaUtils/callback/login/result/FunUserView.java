/*
 * Callbacks that receive user info, a text message or an error message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoBean;

public interface FunUserView {
    void showError(String error);
    void showUserInfo(FunUserInfoBean userInfo);
    void showFunMessage(String message);
}
