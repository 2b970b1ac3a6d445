// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): the entry to its services.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.LocalMessageStore;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;

public class NIMClient {

    public static <T> T getService(Class<T> clazz) {
        Object service = null;
        if (clazz == MsgService.class) {
            service = LocalMessageStore.getInstance();
        } else if (clazz == FriendService.class) {
            service = LocalMessageStore.getInstance().friends();
        } else if (clazz == AuthService.class) {
            service = LocalMessageStore.getInstance().auth();
        } else if (clazz == SystemMessageService.class) {
            service = LocalMessageStore.getInstance().systemMessages();
        }
        return clazz.cast(service);
    }
}
