/*
 * Callback for a message list: it can replace the shown messages, append more of them, or switch
 * to the empty state.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.message.CenterMessage;

import java.util.List;

public interface MessageCenterView {
    void appendMessages(List<CenterMessage> messages);
    void showMessages(List<CenterMessage> messages);
    void showEmptyMessages();
}
