/*
 * Fetches the channel navigation list from index/navigation and passes it, or the error message,
 * to the ChannelView.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.homeBean.ChannelBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.ChannelView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NavigationPresenter implements Presenter {


    private ChannelView view;

    /**
     * Only the view is kept from the constructor.
     */
    public NavigationPresenter(Context context, ChannelView view) {
        this.view = view;
    }


    public void loadNavigation() {
        // An empty map is sent as params, so the request carries no parameter values; errors call
        // super.onError first and then report the message to the view.
        ApiRequest.getWithParams("index/navigation", new HashMap<String, String>(), new ApiListCallback<ChannelBean>(ChannelBean.class) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onSuccess(List<ChannelBean> channelBeens, Call call, Response response) {
                view.showChannels(channelBeens);
            }
        }, null);
    }

}
