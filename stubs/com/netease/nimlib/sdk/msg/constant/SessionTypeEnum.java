// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): the kind of session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
