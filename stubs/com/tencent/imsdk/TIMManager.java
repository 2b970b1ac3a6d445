// Working replacement for the live-room IM SDK, in-app only: holds the signed-in user and hands each message
// sent in the app (or by the server stand-in to a room's group) to every registered listener.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier) {
        loginUser = identifier == null ? "" : identifier;
    }

    public void logout() {
        loginUser = "";
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Delivers a message sent in the app to every listener, in the order they were added. */
    public void sendMessage(TIMMessage message) {
        List<TIMMessage> batch = Collections.singletonList(message);
        for (TIMMessageListener listener : new ArrayList<>(listeners)) {
            listener.onNewMessages(batch);
        }
    }
}
