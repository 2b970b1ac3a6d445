package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syvatia.shop2.activity.cn.Member_Login_Activity;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;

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
     * Signs out without asking; then opens the login screen when nextScreen is 1.
     */
    public void logoutSilently() {
        logout();
        if (nextScreen == 1) {
            Intent intent = new Intent(context, Member_Login_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
