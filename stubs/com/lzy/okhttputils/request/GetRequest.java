package com.lzy.okhttputils.request;

import okhttp3.Request;

/**
 * Stand-in for the request helper's GET request (working replacement): the params go in the query.
 */
public class GetRequest extends BaseRequest {
    public GetRequest(String url) {
        super(url, "GET");
    }

    @Override
    protected Request build(Request.Builder builder) {
        return builder.url(urlWithParams()).get().build();
    }
}
