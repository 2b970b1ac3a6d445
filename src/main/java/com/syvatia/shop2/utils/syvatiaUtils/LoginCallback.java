/*
 * Reacts to the choice made in the one-click login flow that DelayedLoginTask starts. Each choice
 * either opens LoginAndRegisteredActivity in its own mode or starts WeChat login; the success and
 * error callbacks take no action.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.content.SharedPreferences;

import com.syvatia.shop2.activity.syvatiaUi.login.LoginAndRegisteredActivity;
import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.utils.syvatiaUtils.callback.AuthView;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;

class LoginCallback implements AuthView {
    final DelayedLoginTask task;

    LoginCallback(DelayedLoginTask task) {
        this.task = task;
    }

    @Override
    public void onPasswordLogin() {
        LoginAndRegisteredActivity.start(task.context, 2, 0, "");
    }

    @Override
    public void onWeChatLogin() {
        SharedPreferences.Editor edit = task.preferences.edit();
        edit.putBoolean("jump", false);
        // commit writes synchronously, so the false "jump" flag is stored before WeChat login
        // begins.
        edit.commit();
        WechatShare.getInstance().login(task.context);
        // Records on LoginJumpHelper's shared static field that the WeChat path was taken.
        LoginJumpHelper.jumpFlag = "1";
    }

    @Override
    public void onPhoneLogin() {
        // Uses mode 3 where onPasswordLogin uses mode 2.
        LoginAndRegisteredActivity.start(task.context, 3, 0, "");
    }

    @Override
    public void onLoginSuccess(Login login) {
    }

    @Override
    public void onLoginError(String str) {
    }
}
