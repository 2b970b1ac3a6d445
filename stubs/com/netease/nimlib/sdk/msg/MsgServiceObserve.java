// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): observers of new messages and of changes to the recent-session list.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {

    public static void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        LocalMessageStore.getInstance().observeMessages(observer, register);
    }

    public static void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        LocalMessageStore.getInstance().observeRecents(observer, register);
    }
}
