// Working replacement for the customer-service chat SDK, in-app only (accounts and messages kept in memory): a message's content.
package com.hyphenate.chat;

public abstract class MessageBody {
}
