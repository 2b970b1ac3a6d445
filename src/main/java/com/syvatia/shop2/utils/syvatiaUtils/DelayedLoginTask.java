/*
 * Carries the login type, preferences and context from LoginJumpHelper into a deferred one-click
 * login. When the Handler runs it, the result goes to a LoginCallback, which reads these same
 * fields to open the matching login screen.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.content.Context;
import android.content.SharedPreferences;

class DelayedLoginTask implements Runnable {
    final int loginType;
    final SharedPreferences preferences;
    final Context context;

    DelayedLoginTask(LoginJumpHelper loginJumpHelper, int loginType, SharedPreferences preferences, Context context) {
        this.loginType = loginType;
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public void run() {
        OneClickLoginManager.getInstance().login(loginType, new LoginCallback(this));
    }
}
