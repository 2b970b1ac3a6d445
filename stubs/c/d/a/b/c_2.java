package c.d.a.b;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The request helper's string callback (c.a.a.b.c_2) in the form some callers use: a(value, call,
 * response) for onSuccess and a(value, e) for onAfter (part of the request helper stand-in).
 */
public abstract class c_2 extends c.a.a.b.c_2 {
    @Override
    public void onSuccess(String t, Call call, Response response) {
        a(t, call, response);
    }

    @Override
    public void onAfter(String t, Exception e) {
        a(t, e);
    }

    public abstract void a(String t, Call call, Response response);

    public void a(String t, Exception e) {
    }
}
