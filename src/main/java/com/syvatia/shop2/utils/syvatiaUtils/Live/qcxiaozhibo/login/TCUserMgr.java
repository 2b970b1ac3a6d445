package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.login;

import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

/**
 * The signed-in user as the live screens see it, read from the app's user preferences.
 */
public class TCUserMgr {
    private static final TCUserMgr INSTANCE = new TCUserMgr();

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return UserPreferences.getUserId();
    }

    public String getNickname() {
        return UserPreferences.getUserName();
    }

    public String getAvatar() {
        return UserPreferences.getHeadImgUrl();
    }
}
