package c.a.a.b;

import okhttp3.Response;

/**
 * Stand-in for the request helper's string callback (working replacement): the body as text.
 */
public abstract class c_2 extends a_2<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
