// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): a system message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

public interface SystemMessage {

    SystemMessageType getType();
}
