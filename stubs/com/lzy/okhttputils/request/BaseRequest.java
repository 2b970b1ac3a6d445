/*
 * Chained setters collect headers, params, files, a tag and cache settings; execute then runs
 * onBefore and has the subclass's build make the okhttp3 request. A fresh IF_NONE_CACHE_REQUEST
 * entry is answered on OkHttp's executor without a network call; any other request is enqueued.
 * The result is then posted as onSuccess, onCacheSuccess or onError, each followed by onAfter.
 */
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the request helper's request (working replacement): collects headers, params, tag
 * and cache settings, and on execute(callback) builds an okhttp3 request, runs it on OkHttp's threads and
 * hands the result to the callback on the main looper.
 */
public abstract class BaseRequest {
    /** Cache entries by cache key: body, content type and time stored. */
    private static final Map<String, Object[]> cache = new ConcurrentHashMap<>();

    protected final String url;
    protected final String method;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, List<File>> files = new LinkedHashMap<>();
    private Object tag;
    private String cacheKey;
    private long cacheTime = -1;
    private CacheMode cacheMode;

    protected BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /** Header. */
    public BaseRequest headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** Param. */
    public BaseRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequest params(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    /** Files sent under one key, by path; with none, the body stays a plain form. */
    public BaseRequest addFileParams(String key, List<String> paths) {
        List<File> list = new ArrayList<>();
        for (String path : paths) {
            list.add(new File(path));
        }
        if (!list.isEmpty()) {
            files.put(key, list);
        }
        return this;
    }

    /** Tag that OkHttpUtils.getInstance().cancelTag(tag) cancels by. */
    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    /** How long a cache entry stays fresh, in milliseconds; -1 for ever. */
    public BaseRequest cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public BaseRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** The okhttp3 request, built after the callback's onBefore. */
    protected abstract Request build(Request.Builder builder);

    /** Runs the request; the callback's onBefore first, on this thread. Without a callback the answer is dropped. */
    public <T> void execute(AbsCallback<T> given) {
        final AbsCallback<T> callback = given != null ? given : new AbsCallback<T>() {
            @Override
            public T parseNetworkResponse(Response response) {
                response.close();
                return null;
            }
        };
        callback.onBefore(this);
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        final Request request = build(builder);
        final Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        final Object[] entry = cacheKey == null || cacheMode != CacheMode.IF_NONE_CACHE_REQUEST ? null : cache.get(cacheKey);
        if (entry != null && (cacheTime < 0 || System.currentTimeMillis() - (Long) entry[2] <= cacheTime)) {
            OkHttpUtils.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
                @Override
                public void run() {
                    Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create((MediaType) entry[1], (byte[]) entry[0])).build();
                    try {
                        deliverCache(callback, call, callback.parseNetworkResponse(response));
                    } catch (Exception e) {
                        deliverError(callback, call, response, e);
                    }
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    Response parsed = response;
                    if (cacheKey != null && cacheMode != null) {
                        ResponseBody body = response.body();
                        byte[] bytes = body.bytes();
                        parsed = response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
                        T t = callback.parseNetworkResponse(parsed);
                        // Entries live only in this static map, so they last only as long as the
                        // process, unlike OkHttpUtils, which keeps its cache in a database across
                        // restarts.
                        cache.put(cacheKey, new Object[]{bytes, body.contentType(), System.currentTimeMillis()});
                        deliverSuccess(callback, call, parsed, t);
                    } else {
                        deliverSuccess(callback, call, parsed, callback.parseNetworkResponse(parsed));
                    }
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Url with the params as query, for requests whose body does not carry them. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final Call call, final Response response, final T t) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onSuccess(t, call, response);
                callback.onAfter(t, null);
            }
        });
    }

    private static <T> void deliverCache(final AbsCallback<T> callback, final Call call, final T t) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onCacheSuccess(t, call);
                callback.onAfter(t, null);
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
