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
 * Stand-in for the OkHttp request helper (working replacement): one shared okhttp3 client, requests
 * made by b/c/d, results handed to the main looper, cancel by tag.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;

    /** Setup call with the application; the helper keeps nothing from it (its cache is in memory). */
    public static void a(Application application) {
        i();
    }

    public static synchronized OkHttpUtils i() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** GET request on the url as given. */
    public static GetRequest b(String url) {
        return new GetRequest(url);
    }

    public static GetRequest get(String url) {
        return b(url);
    }

    public static GetRequest createRequest(String url) {
        return b(url);
    }

    /** POST request on the url as given. */
    public static PostRequest c(String url) {
        return new PostRequest(url, "POST");
    }

    public static PostRequest post(String url) {
        return c(url);
    }

    public static PostRequest request(String url) {
        return c(url);
    }

    public static PostRequest newRequest(String url) {
        return c(url);
    }

    public static PostRequest createPostRequest(String url) {
        return c(url);
    }

    /** DELETE request (with a body) on the url as given. */
    public static PostRequest d(String url) {
        return new PostRequest(url, "DELETE");
    }

    /** Turns on the helper's log under this tag. */
    public OkHttpUtils a(String debugTag) {
        OkLogger.a(debugTag);
        return this;
    }

    public synchronized OkHttpUtils a(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    /** Connect timeout in milliseconds. */
    public synchronized OkHttpUtils a(int millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Read timeout in milliseconds. */
    public synchronized OkHttpUtils b(int millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Write timeout in milliseconds. */
    public synchronized OkHttpUtils c(int millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** A handler on the main looper, which results are posted on. */
    public Handler f() {
        return new Handler(Looper.getMainLooper());
    }

    /** Cancels every queued or running request that was tagged with an equal tag. */
    public void a(Object tag) {
        OkHttpClient current = client();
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
    public synchronized OkHttpClient client() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
