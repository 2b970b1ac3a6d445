// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): builds messages sent by the signed-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new TextMessage(sessionId, sessionType, LocalMessageStore.getInstance().getAccount(), text,
                System.currentTimeMillis());
    }
}
