package c.a.a.f;

/**
 * The request with a body e_2 under the name some callers use (part of the request helper
 * stand-in).
 */
public abstract class PostRequest extends e_2 {
    protected PostRequest(String url, String method) {
        super(url, method);
    }
}
