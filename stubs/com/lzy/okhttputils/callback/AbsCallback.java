package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for the request helper's callback (working replacement). onBefore runs on the caller's
 * thread before the request is built, parseNetworkResponse on OkHttp's thread, the rest on the main
 * looper.
 */
public abstract class AbsCallback<T> {

    /** May add headers and params to the request. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns the response into the value handed to onSuccess; throwing makes it an error. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public void onSuccess(T t, Call call, Response response) {
    }

    /** The value read from the request's cache entry. */
    public void onCacheSuccess(T t, Call call) {
    }

    /** A failed call, a non-2xx answer or a parse that threw. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Last of every request, with the value or the exception. */
    public void onAfter(T t, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
