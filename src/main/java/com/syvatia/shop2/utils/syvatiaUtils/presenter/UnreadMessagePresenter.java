package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.fun.FunUnReadMessageBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.SelectionListener;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;
import com.syvatia.shop2.chat.ChatMessageHelper;

import okhttp3.Call;
import okhttp3.Response;

public class UnreadMessagePresenter implements Presenter {

    private SelectionListener view;
    private Context context;

    public UnreadMessagePresenter(Context context, SelectionListener view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Logged out, no request is made and both counts are 0. On success, the server total and the
     * local chat count go to onRangeSelected. On error, only the chat count goes to onSelected.
     */
    public void loadUnreadCount() {
        if (!UserPreferences.isLogin()) {
            view.onRangeSelected(0, 0);
            return;
        }
        ApiRequest.getWithCallback("bbsMessage/getTotalAndFollowCount"
                , new ApiBeanCallback<FunUnReadMessageBean>(FunUnReadMessageBean.class
                ) {
                    @Override
                    public void onSuccess(FunUnReadMessageBean bean, Call call, Response response) {
                        int unreadNumCount = bean.getTotalCount();
                        // The chat count is read when the response arrives, not when the request
                        // is sent.
                        int chatUnreadCount = ChatMessageHelper.getUnreadCount(context);
                        view.onRangeSelected(unreadNumCount, chatUnreadCount);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        int unreadNumCount = ChatMessageHelper.getUnreadCount(context);
                        view.onSelected(unreadNumCount);
                    }
                }
                , null);
    }
}
