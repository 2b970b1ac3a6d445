package com.lzy.okhttputils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.utils.OkLogger;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils, the OkHttp request helper (working replacement): one shared okhttp3
 * client, requests made by get/post/delete, results handed to the main looper, cancel by tag.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;

    /** Setup call with the application; the helper keeps nothing from it (its cache is in memory). */
    public static void init(Application application) {
        getInstance();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** GET request on the url as given. */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** POST request on the url as given. */
    public static PostRequest post(String url) {
        return new PostRequest(url, "POST");
    }

    /** DELETE request (with a body) on the url as given. */
    public static PostRequest delete(String url) {
        return new PostRequest(url, "DELETE");
    }

    /** Turns on the helper's log under this tag. */
    public OkHttpUtils debug(String debugTag) {
        OkLogger.debug(debugTag);
        return this;
    }

    public synchronized OkHttpUtils addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    /** Connect timeout in milliseconds. */
    public synchronized OkHttpUtils setConnectTimeout(int millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Read timeout in milliseconds. */
    public synchronized OkHttpUtils setReadTimeOut(int millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Write timeout in milliseconds. */
    public synchronized OkHttpUtils setWriteTimeOut(int millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** A handler on the main looper, which results are posted on. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    /** Cancels every queued or running request that was tagged with an equal tag. */
    public void cancelTag(Object tag) {
        OkHttpClient current = getOkHttpClient();
        for (Call call : current.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : current.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The client, built again after a setting changed. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
