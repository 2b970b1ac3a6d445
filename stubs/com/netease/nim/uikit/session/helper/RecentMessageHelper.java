// Working replacement for the NIM UI kit, in-app only: the line a recent session shows: its last message.
package com.netease.nim.uikit.session.helper;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentMessageHelper {

    public static String descOfMsg(RecentContact recent) {
        return recent.getContent() == null ? "" : recent.getContent();
    }
}
