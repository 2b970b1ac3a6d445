package c.a.a.f;

/**
 * The request with a body e_2 under the name some callers use; the one made by a_2.c and a_2.d
 * (part of the request helper stand-in).
 */
public class PostRequestBuilder extends PostRequest {
    public PostRequestBuilder(String url, String method) {
        super(url, method);
    }
}
