/*
 * Loads the message center entries and splits them into two groups for the MessageCenterView,
 * replacing one entry's count with the local unread chat count. markAllRead asks the server to
 * mark everything read and then shows the empty state.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.chat.ChatMessageHelper;
import com.syvatia.shop2.model.syvatiaBean.message.CenterMessage;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiStringCallback;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.MessageCenterView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageCenterPresenter implements Presenter {


    private Context context;
    private MessageCenterView view;

    public MessageCenterPresenter(Context context, MessageCenterView view) {
        this.context = context;
        this.view = view;
    }

    public void loadMessages() {
        ApiRequest.getWithoutParams("message/getMessage", new ApiListCallback<CenterMessage>(CenterMessage.class) {

            @Override
            public void onSuccess(List<CenterMessage> centerMessages, Call call, Response response) {
                // Entries with showType 1 go to firstDatas and all others to secondDatas, keeping
                // server order; for example, showTypes 1, 2, 1 give two first entries and one
                // second.
                List<CenterMessage> firstDatas = new ArrayList<>();
                List<CenterMessage> secondDatas = new ArrayList<>();
                for (CenterMessage message : centerMessages) {
                    if (message.getShowType() == 1) {
                        // For the entry with id 2004, the server's count is replaced by
                        // ChatMessageHelper's unread count read through the Context before the
                        // entry is added.
                        if ("2004".equals(message.getId())) {
                            int unreadCount = ChatMessageHelper.getUnreadCount(context);
                            message.setCountNumber(unreadCount);
                        }
                        firstDatas.add(message);
                    } else {
                        secondDatas.add(message);
                    }
                }
                // appendMessages always runs before showMessages, even when either list is empty.
                view.appendMessages(firstDatas);
                view.showMessages(secondDatas);
            }
        }, null);
    }

    public void markAllRead() {
        ApiRequest.getWithoutParams("message/readall", new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                view.showEmptyMessages();
            }
        }, null);
    }

}
