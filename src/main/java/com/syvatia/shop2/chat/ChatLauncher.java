/*
 * Opens the customer-service chat screen, and logs the chat client in first when it has no session
 * yet.
 */
package com.syvatia.shop2.chat;

import android.content.Context;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

/**
 * 打开客服聊天的统一入口
 */
public class ChatLauncher {
    public static void openChat(final Context context) {
        // An existing chat session skips the login step, and unread messages are cleared before
        // the screen opens.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            ChatMessageHelper.markAllRead(context);
            ChatSessionManager.startChatActivity(context);
        } else if (UserPreferences.isLoggedIn(context)) {
            // This branch runs only for a user signed in to the app. The screen opens from the
            // success callback, so a failed login opens nothing, and messages are not marked read
            // on this path.
            ChatSessionManager.ensureLoggedIn(new Callback() {
                @Override
                public void onSuccess() {
                    ChatSessionManager.startChatActivity(context);
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

}
