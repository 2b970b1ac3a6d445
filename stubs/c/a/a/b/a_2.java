package c.a.a.b;

import c.a.a.f.RequestBuilder2;
import c.a.a.f.b_2;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for the request helper's callback (working replacement). onBefore runs on the caller's
 * thread before the request is built, parseNetworkResponse on OkHttp's thread, the rest on the main
 * looper.
 */
public abstract class a_2<T> {

    /** May add headers and params to the request; hands on to the RequestBuilder2 form. */
    public void onBefore(b_2 request) {
        onBefore((RequestBuilder2) request);
    }

    public void onBefore(RequestBuilder2 request) {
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
