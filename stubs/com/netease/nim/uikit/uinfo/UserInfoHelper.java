// Working replacement for the NIM UI kit, in-app only: the name shown for a session: its account (no profiles are kept here).
package com.netease.nim.uikit.uinfo;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class UserInfoHelper {

    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        return id;
    }
}
