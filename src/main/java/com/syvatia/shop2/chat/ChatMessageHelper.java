/*
 * Reads unread counts, marks messages read and builds a one-line preview of the newest
 * customer-service message, all through the shared ChatClient chat manager.
 */
package com.syvatia.shop2.chat;

import android.content.Context;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

/**
 * 仅处理客服会话消息相关数据
 */
public class ChatMessageHelper {

    /**
     * 获取未读消息总数
     */
    public static int getUnreadCount(Context context) {
        // Counts unread messages through the chat manager as a whole, with no conversation id
        // given.
        return ChatClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    /**
     * 将所有消息标为已读
     */
    public static void markAllRead(final Context context) {
        ChatClient.getInstance().chatManager().markAllConversationsAsRead();
    }

    /**
     * 获取会话最新消息摘要
     */
    public static String getLatestMessageSummary() {
        // This uses the same service id that ChatSessionManager opens the chat screen with, so the
        // preview matches the screen the user sees.
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation("syvatia_qd_kefu");
        if (conversation.getAllMsgCount() == 0) {
            return "";
        }
        Message message = conversation.latestMessage();
        if (message == null) {
            return "";
        }
        // Each listed type maps to a fixed label, except text, whose body is returned unchanged.
        // Any type not listed drops out of the switch to the custom-message label.
        switch (message.getType()) {
            case LOCATION: // 位置消息
                return "定位";
            case IMAGE: // 图片消息
                return "[图片]";
            case VOICE: // 语音消息
                return "[语音]";
            case VIDEO: // 视频消息
                return "[视频]";
            case TXT: // 文本消息
                {
                    String text = ((EMTextMessageBody) message.getBody()).getMessage();
                    return text;
                }
            case FILE: // 普通文件消息
                return "[文件]";
        }

        return "[自定义消息]";
    }
}
