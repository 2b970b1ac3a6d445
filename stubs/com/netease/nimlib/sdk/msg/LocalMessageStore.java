// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): the store behind every service. A sent message is kept under its session, the session
// moves to the top of the recent list, and the registered observers are told, all in this process.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps messages by session, recent sessions, friends and the signed-in account in memory. Unlike
 * the NIM SDK, nothing reaches a server or outlives the process, every returned request succeeds,
 * and observers run on the calling thread right after the state changes.
 */
public class LocalMessageStore implements MsgService {
    private static final LocalMessageStore INSTANCE = new LocalMessageStore();
    private final Map<String, List<IMMessage>> messages = new LinkedHashMap<>();
    private final Map<String, Recent> recents = new LinkedHashMap<>();
    private final Set<String> friendAccounts = new LinkedHashSet<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private String account = "";

    public static LocalMessageStore getInstance() {
        return INSTANCE;
    }

    synchronized String getAccount() {
        return account;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        List<IMMessage> batch = Collections.singletonList(message);
        List<RecentContact> changed;
        synchronized (this) {
            String k = key(message.getSessionId(), message.getSessionType());
            List<IMMessage> list = messages.get(k);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(k, list);
            }
            list.add(message);
            Recent recent = recents.remove(k);
            int unread = recent == null ? 0 : recent.unreadCount;
            if (!account.equals(message.getFromAccount())) {
                unread++;
            }
            recent = new Recent(message, unread);
            recents.put(k, recent);
            changed = Collections.<RecentContact>singletonList(recent);
        }
        // The sender's own message goes to the receive observers too, whereas the NIM SDK reports
        // there only messages that arrive from others.
        for (Observer<List<IMMessage>> observer : snapshot(messageObservers)) {
            observer.onEvent(batch);
        }
        for (Observer<List<RecentContact>> observer : snapshot(recentObservers)) {
            observer.onEvent(changed);
        }
        return done(null);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = messages.get(key(sessionId, sessionType));
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return done(queryRecentContactsBlock());
    }

    /** The recent sessions, newest first. */
    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<RecentContact>(recents.values());
        Collections.reverse(list);
        return list;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        List<RecentContact> changed;
        synchronized (this) {
            Recent recent = recents.get(key(account, sessionType));
            if (recent == null || recent.unreadCount == 0) {
                return;
            }
            recent.unreadCount = 0;
            changed = Collections.<RecentContact>singletonList(recent);
        }
        for (Observer<List<RecentContact>> observer : snapshot(recentObservers)) {
            observer.onEvent(changed);
        }
    }

    synchronized void observeMessages(Observer<List<IMMessage>> observer, boolean register) {
        messageObservers.remove(observer);
        if (register) {
            messageObservers.add(observer);
        }
    }

    synchronized void observeRecents(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.remove(observer);
        if (register) {
            recentObservers.add(observer);
        }
    }

    private synchronized <T> List<T> snapshot(List<T> list) {
        return new ArrayList<>(list);
    }

    private static <T> InvocationFuture<T> done(final T result) {
        return new InvocationFuture<T>() {
            @Override
            public void setCallback(RequestCallback<T> callback) {
                // The success callback runs at once inside setCallback on the caller's thread, not
                // later as in the NIM SDK; a null callback is ignored.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        };
    }

    public AuthService auth() {
        return new AuthService() {
            @Override
            public InvocationFuture<LoginInfo> login(LoginInfo info) {
                synchronized (LocalMessageStore.this) {
                    // No token is checked and no server is contacted, unlike a NIM login; the
                    // account is only kept for new messages and unread counting.
                    account = info.getAccount();
                }
                return done(info);
            }
        };
    }

    public FriendService friends() {
        return new FriendService() {
            @Override
            public boolean isMyFriend(String account) {
                synchronized (LocalMessageStore.this) {
                    return friendAccounts.contains(account);
                }
            }

            @Override
            public List<String> getFriendAccounts() {
                synchronized (LocalMessageStore.this) {
                    return new ArrayList<>(friendAccounts);
                }
            }

            @Override
            public void addFriend(String account) {
                synchronized (LocalMessageStore.this) {
                    friendAccounts.add(account);
                }
            }
        };
    }

    public SystemMessageService systemMessages() {
        return new SystemMessageService() {
            @Override
            public void resetSystemMessageUnreadCount() {
                // No system messages are made in the app, so none is unread.
            }
        };
    }

    private static class Recent implements RecentContact {
        private final IMMessage last;
        private int unreadCount;

        Recent(IMMessage last, int unreadCount) {
            this.last = last;
            this.unreadCount = unreadCount;
        }

        @Override
        public String getContactId() {
            return last.getSessionId();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return last.getSessionType();
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getContent() {
            return last.getContent();
        }

        @Override
        public long getTime() {
            return last.getTime();
        }
    }
}
