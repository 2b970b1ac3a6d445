// Working replacement for the NIM UI kit, in-app only: opens a chat session.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class NimUIKit {

    public static void startP2PSession(Context context, String account) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        MessageActivity.start(context, teamId, SessionTypeEnum.Team);
    }
}
