/*
 * Loads advertising data with one POST to index/start and hands the parsed AdvertistingBean or the
 * error message to the AdvertisingView.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.homeBean.AdvertistingBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AdvertisingView;

import okhttp3.Call;
import okhttp3.Response;

public class AdvertPresenter implements Presenter {

    AdvertisingView view;

    /**
     * Only the view is stored, and the Context argument is not kept.
     */
    public AdvertPresenter(Context context, AdvertisingView view) {
        this.view = view;
    }

    /**
     * 加载广告信息
     */
    public void loadAdvert() {

        // ApiBeanCallback parses the response into one AdvertistingBean, and onError goes straight
        // to the view without calling super.onError, unlike most other presenters here.
        ApiRequest.postWithoutParams("index/start", new ApiBeanCallback<AdvertistingBean>(AdvertistingBean.class) {
            @Override
            public void onSuccess(AdvertistingBean advertistingBean, Call call, Response response) {
                view.showAdvertising(advertistingBean);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                view.showError(e.getMessage());
            }
        }, null);
    }
}
