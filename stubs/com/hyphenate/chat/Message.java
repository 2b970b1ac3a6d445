// Working replacement for the customer-service chat SDK, in-app only (accounts and messages kept in memory): a message of a conversation.
package com.hyphenate.chat;

public class Message {
    private final Type type;
    private final MessageBody body;
    private final String from;
    private final String to;
    boolean unread;

    Message(Type type, MessageBody body, String from, String to) {
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
    }

    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Type.TXT, new EMTextMessageBody(content), ChatClient.getInstance().currentUserName(), to);
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }
}
