package c.a.a.f;

/**
 * The request b_2 under the name some callers use (part of the request helper stand-in).
 */
public abstract class RequestBuilder extends RequestBuilder2 {
    protected RequestBuilder(String url, String method) {
        super(url, method);
    }
}
