// Working replacement for the customer-service chat SDK, in-app only (accounts and messages kept in memory): the conversations. A sent message is kept in the conversation with its receiver and
// every message listener hears of it.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatManager {
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> listeners = new ArrayList<>();

    public synchronized Conversation getConversation(String username) {
        Conversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (Conversation conversation : conversations.values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public synchronized void addMessageListener(MessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stored and told to each listener at once; nothing reaches a server, so no reply or onMessage
     * call follows, unlike the SDK.
     */
    public void sendMessage(Message message) {
        getConversation(message.to()).add(message);
        List<MessageListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (MessageListener listener : copy) {
            listener.onMessageSent();
        }
    }

    public interface MessageListener {

        void onMessage(List<Message> msgs);

        void onCmdMessage(List<Message> msgs);

        void onMessageSent();

        void onMessageStatusUpdate();
    }
}
