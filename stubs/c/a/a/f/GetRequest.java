package c.a.a.f;

/**
 * The GET request c_2 under the name some callers use (part of the request helper stand-in).
 */
public abstract class GetRequest extends c_2 {
    protected GetRequest(String url) {
        super(url);
    }
}
