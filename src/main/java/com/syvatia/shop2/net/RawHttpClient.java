package com.syvatia.shop2.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RawHttpClient {
    /**
     * One shared client, so every call here uses the same 30-second connect, write and read
     * timeouts.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 异步通过原生的okhttp请求网络,可以通过url后面加参数的方式实现传参
     *
     * @param callback 回调接口
     * @param url      请求路径
     */
    public static void enqueueGet(String url, Callback callback) {

        // A null or empty url returns at once, and the callback is never invoked.
        if (TextUtils.isEmpty(url)) return;
        // If building the request throws, for example on a malformed url, the exception is
        // passed to the callback's onFailure.
        Call call = null;
        try {

            Request request = new Request.Builder().url(url).build();
            call = client.newCall(request);
            call.enqueue(callback);

        } catch (Exception e) {
            String errorMsg = "异常:" + e.getMessage();
            if (callback != null) {
                callback.onFailure(call, new IOException(errorMsg, e));
            }
        }

    }
}
