// Working replacement for the customer-service chat SDK, in-app only (accounts and messages kept in memory): accounts and sign-in. Registering an account that exists answers error 203; sign-in
// succeeds with the password the account was registered with.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {
    static final int ERROR_USER_ALREADY_EXIST = 203;
    static final int ERROR_USER_AUTHENTICATION_FAILED = 202;
    private static final ChatClient INSTANCE = new ChatClient();
    private final Map<String, String> accounts = new HashMap<>();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;
    String pushNickname;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * Kept only in memory, so false after a process restart, unlike the SDK, which remembers a
     * signed-in user.
     */
    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    synchronized String currentUserName() {
        return currentUser;
    }

    public void register(String username, String password, Callback callback) {
        boolean exists;
        synchronized (this) {
            exists = accounts.containsKey(username);
            if (!exists) {
                accounts.put(username, password);
            }
        }
        if (exists) {
            callback.onError(ERROR_USER_ALREADY_EXIST, "user already exist");
        } else {
            callback.onSuccess();
        }
    }

    public void login(String username, String password, Callback callback) {
        boolean ok;
        synchronized (this) {
            ok = password != null && password.equals(accounts.get(username));
            if (ok) {
                currentUser = username;
            }
        }
        if (ok) {
            callback.onSuccess();
        } else {
            callback.onError(ERROR_USER_AUTHENTICATION_FAILED, "invalid user or password");
        }
    }

    /**
     * unbindToken is ignored here; the SDK unbinds the push token when it is true.
     */
    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            currentUser = null;
        }
        callback.onSuccess();
    }

    public void setPushNickname(String nickname) {
        this.pushNickname = nickname;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public ChatManager getChat() {
        return chatManager;
    }
}
