package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper;

import de.greenrobot.event.EventBus;

/**
 * Ends the signed-in session that login keeps in the "shareData" preferences.
 */
public class SessionManager {
    private static final String[] USER_KEYS = {"userId", "longToken", "longExpire", "userName", "usersn",
            "userLoading", "is_vip", "userAccount", "userPassword", "is_auth", "headImgUrl", "parentUserSn",
            "openId", "userType", "cpStatus", "country", "storeName", "numberName"};
    private Context context;
    private int nextScreen;

    public SessionManager(Context context) {
        this.context = context;
    }

    /**
     * nextScreen 1 opens the login screen once signed out, e.g. after the password was changed.
     */
    public SessionManager(Context context, int nextScreen) {
        this.context = context;
        this.nextScreen = nextScreen;
    }

    /**
     * Removes the signed-in user's data; the app's other settings stay.
     */
    public void clearUserInfo() {
        SharedPreferences.Editor editor = context.getSharedPreferences("shareData", Context.MODE_PRIVATE).edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * Clears the user's data and tells the screens with LoginEvent(false).
     */
    public void logout() {
        clearUserInfo();
        EventBus.getDefault().post(new LoginEvent(false));
    }

    /**
     * Signs out without asking; then, when nextScreen is 1, opens the home and over it the login that the personal
     * tab's 登录 opens, so that the user logs in again and goes on in the app. context must be an Activity then.
     */
    public void logoutSilently() {
        logout();
        if (nextScreen == 1) {
            ThemeActivity.start(context);
            new LoginJumpHelper().navigateWithLoginCheck(context, 1);
        }
    }
}
