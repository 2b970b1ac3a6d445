package c.a.a.b;

import c.a.a.f.HttpRequest;
import c.a.a.f.b_2;
import okhttp3.Response;

/**
 * The callback a_2 in the form some callers use, convertResponse for the parse step (part of the
 * request helper stand-in).
 */
public abstract class HttpCallback<T> extends a_2<T> {
    @Override
    public void onBefore(b_2 request) {
        super.onBefore(request);
        onBefore((HttpRequest) request);
    }

    public void onBefore(HttpRequest request) {
    }

    public abstract T convertResponse(Response response) throws Exception;

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        return convertResponse(response);
    }
}
