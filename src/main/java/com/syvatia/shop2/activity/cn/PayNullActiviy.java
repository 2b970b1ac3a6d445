/*
 * Acts as a pass-through screen with no layout of its own. On creation it queues a request
 * reporting the stored channel id, opens ThemeActivity and finishes itself right away.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PayNullActiviy  extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is only queued here; the activity goes on to start ThemeActivity and finish
        // without waiting for a reply.
        setChannel();
        startActivity(new Intent(this, ThemeActivity.class));
        finish();
    }

    /**
     * 渠道接口
     */
    private void setChannel(){

        // The variable named imei holds the value stored under "channelId" in the app's shared
        // preferences.
        String imei = ImageLoaderApplication.getSharedPreferences().getString("channelId", "");
        Logger.logError("qiso", imei);
        Map<String, String> params = new HashMap<>();
        params.put("channelId", imei);
        String url = AppConstants.baseUrl + "channel/setChannel";
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                });

    }
}
