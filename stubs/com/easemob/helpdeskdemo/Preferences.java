// Working replacement for the customer-service demo's settings, in-app only: the nickname and icon shown in chat.
package com.easemob.helpdeskdemo;

public class Preferences {
    private static final Preferences INSTANCE = new Preferences();
    private String qcNickName = "";
    private String qcUserIcon = "";

    public static Preferences getInstance() {
        return INSTANCE;
    }

    public synchronized void setQCNickName(String nickName) {
        this.qcNickName = nickName;
    }

    public synchronized String getQCNickName() {
        return qcNickName;
    }

    public synchronized void setQCUserIcon(String userIcon) {
        this.qcUserIcon = userIcon;
    }
}
