package com.syvatia.shop2.im.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.syvatia.shop2.im.config.auth.login.LoginHelper;

/**
 * Opens chat sessions, signed in as the app's current user.
 */
public class SessionHelper {

    /**
     * Both methods call LoginHelper.loginIm before handing the account or team id to NimUIKit, so
     * each chat opens after the IM sign-in for the app's user has been started.
     */
    public static void startP2PSession(Context context, String account) {
        LoginHelper.loginIm();
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        LoginHelper.loginIm();
        NimUIKit.startTeamSession(context, teamId);
    }
}
