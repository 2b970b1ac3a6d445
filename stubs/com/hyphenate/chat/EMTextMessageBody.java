// Working replacement for the customer-service chat SDK, in-app only (accounts and messages kept in memory): a text content.
package com.hyphenate.chat;

public class EMTextMessageBody extends MessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
