package c.a.a.f;

import okhttp3.Request;

/**
 * Stand-in for the request helper's GET request (working replacement): the params go in the query.
 */
public abstract class c_2 extends HttpRequest {
    protected c_2(String url) {
        super(url, "GET");
    }

    @Override
    protected Request build(Request.Builder builder) {
        return builder.url(urlWithParams()).get().build();
    }
}
