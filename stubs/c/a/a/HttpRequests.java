package c.a.a;

/**
 * The request helper's HttpClient under the name some callers use (part of the request helper
 * stand-in).
 */
public class HttpRequests extends HttpClient {
}
