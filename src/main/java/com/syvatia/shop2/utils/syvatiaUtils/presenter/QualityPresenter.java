/*
 * Loads the good-quality list with a cached POST built directly on OkHttpUtils rather than
 * ApiRequest, and reports the list or the error message to the GoodQualityView.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.homeBean.GoodQualityBean;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.GoodQualityView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QualityPresenter implements Presenter {


    GoodQualityView view;

    public QualityPresenter(Context context, GoodQualityView view) {
        this.view = view;
    }

    public void loadQuality() {
        String baseUrl = AppConstants.baseUrl + "goodsQuality/getQualityList";
        // Appending the stored channelId to the URL in the cache key gives each channel its own
        // cached response.
        String channelId = ImageLoaderApplication.getSharedPreferences().getString("channelId", "");
        // The request is later cast to PostRequest before execute, which relies on
        // OkHttpUtils.post returning that type; otherwise a ClassCastException is thrown.
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(baseUrl);
        //缓存键带上频道,缓存 10 分钟
        request.cacheKey(baseUrl + channelId);
        request.cacheTime(600000L);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new ApiListCallback<GoodQualityBean>(GoodQualityBean.class) {
            // onError does not call super.onError and only forwards the message.
            @Override
            public void onError(Call call, Response response, Exception e) {
                view.showError(e.getMessage());
            }

            @Override
            public void onSuccess(List<GoodQualityBean> goodQualityBeen, Call call, Response response) {
                view.showGoodQuality(goodQualityBeen);
            }
        });
    }

}
