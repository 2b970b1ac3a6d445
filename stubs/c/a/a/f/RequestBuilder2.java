package c.a.a.f;

import java.util.Map;

import c.a.a.b.a_2;

/**
 * The request b_2 in the form some callers use, with readable member names (part of the request
 * helper stand-in).
 */
public abstract class RequestBuilder2 extends b_2 {
    protected RequestBuilder2(String url, String method) {
        super(url, method);
    }

    public RequestBuilder2 params(Map<String, String> map) {
        a(map);
        return this;
    }

    public RequestBuilder2 addParams(Map<String, String> map) {
        a(map);
        return this;
    }

    public RequestBuilder2 params(String key, String value) {
        b(key, value);
        return this;
    }

    public RequestBuilder2 param(String key, String value) {
        b(key, value);
        return this;
    }

    public <T> void execute(a_2<T> callback) {
        a(callback);
    }

    public <T> void enqueue(a_2<T> callback) {
        a(callback);
    }

    public <T> void callback(a_2<T> callback) {
        a(callback);
    }
}
