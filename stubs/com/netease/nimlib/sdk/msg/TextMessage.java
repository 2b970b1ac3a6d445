// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): a text message.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Immutable: unlike a NIM message, it has no id, send status or attachment, only the five values
 * given when it is built.
 */
class TextMessage implements IMMessage {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String fromAccount;
    private final String content;
    private final long time;

    TextMessage(String sessionId, SessionTypeEnum sessionType, String fromAccount, String content, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.content = content;
        this.time = time;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }
}
