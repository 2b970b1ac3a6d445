// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): system messages.
package com.netease.nimlib.sdk.msg;

public interface SystemMessageService {

    void resetSystemMessageUnreadCount();
}
