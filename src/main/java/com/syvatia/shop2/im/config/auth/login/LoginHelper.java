package com.syvatia.shop2.im.config.auth.login;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

/**
 * IM sign-in follows the app's: the IM account of user 42 is "winwu-42".
 */
public class LoginHelper {

    public static boolean isLoggedIn(Context context) {
        return UserPreferences.isLoggedIn(context);
    }

    /**
     * Signs the IM in as the app's current user, with the session token of the app's sign-in;
     * does nothing while no user is logged in.
     */
    public static void loginIm() {
        String userId = UserPreferences.getUserId();
        if (UserPreferences.isLogin()) {
            NIMClient.getService(AuthService.class).login(new LoginInfo("winwu-" + userId, UserPreferences.getLongToken()));
        }
    }
}
