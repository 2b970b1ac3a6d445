package c.a.a.f;

/**
 * The GET request c_2 under the name some callers use; the one made by a_2.b (part of the request
 * helper stand-in).
 */
public class GetRequestBuilder extends GetRequest {
    public GetRequestBuilder(String url) {
        super(url);
    }
}
