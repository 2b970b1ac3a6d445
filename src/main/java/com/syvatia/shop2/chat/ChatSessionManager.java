/*
 * Gets the chat client into a session for the current app user, logs it out, and opens the chat
 * screen. ensureLoggedIn registers an account built from the user id. It then logs in when
 * registration succeeds or reports that the account exists. The caller's callback is passed to
 * login, so it hears only the login result.
 */
package com.syvatia.shop2.chat;

import android.content.Context;

import com.easemob.helpdeskdemo.ui.ChatActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

/**
 * 客服账号注册 / 登录 / 登出 管理
 */
public class ChatSessionManager {
    public static void ensureLoggedIn(final Callback callback) {
        // With chat disabled the callback is never called, so the caller gets neither success nor
        // error.
        if (!UserPreferences.isChatEnabled()) {
            return;
        }
        if (ChatClient.getInstance().isLoggedInBefore()) {
            callback.onSuccess();
        } else {
            // The account name is the user id with a fixed prefix, so the same user maps to the
            // same account on every call.
            final String account = "qc_" + UserPreferences.getUserId();
            ChatClient.getInstance().register(account, "PASSWORD_PLACEHOLDER", new Callback() {
                @Override
                public void onSuccess() {
                    ChatClient.getInstance().login(account, "PASSWORD_PLACEHOLDER", callback);
                }

                @Override
                public void onError(int i, String s) {
                    // 203：账号已存在，直接登录
                    if (i == 203) {
                        // Any other registration error code ends in this callback without calling
                        // the caller's callback.
                        ChatClient.getInstance().login(account, "PASSWORD_PLACEHOLDER", callback);
                    }
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    public static void logout(Callback callback) {
        ChatClient.getInstance().logout(false,callback);
    }

    public static void startChatActivity(Context context) {
        context.startActivity(new IntentBuilder(context).setTargetClass(ChatActivity.class).setServiceIMNumber("syvatia_qd_kefu").setTitleName("示例商城客服").build());
    }

}
