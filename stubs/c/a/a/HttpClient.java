package c.a.a;

import c.a.a.f.GetRequestBuilder;
import c.a.a.f.PostRequestBuilder;

/**
 * The request helper a_2 in the form some callers use, with readable member names (part of the
 * request helper stand-in).
 */
public class HttpClient {
    public static GetRequestBuilder get(String url) {
        return (GetRequestBuilder) a_2.b(url);
    }

    public static GetRequestBuilder createRequest(String url) {
        return get(url);
    }

    public static PostRequestBuilder post(String url) {
        return (PostRequestBuilder) a_2.c(url);
    }

    public static PostRequestBuilder request(String url) {
        return post(url);
    }

    public static PostRequestBuilder newRequest(String url) {
        return post(url);
    }

    public static PostRequestBuilder createPostRequest(String url) {
        return post(url);
    }
}
