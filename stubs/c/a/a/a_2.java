package c.a.a;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import c.a.a.f.GetRequestBuilder;
import c.a.a.f.PostRequestBuilder;
import c.a.a.f.c_2;
import c.a.a.f.e_2;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the OkHttp request helper (working replacement): one shared okhttp3 client, requests
 * made by b/c/d, results handed to the main looper, cancel by tag.
 */
public class a_2 {
    private static a_2 instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;

    /** Setup call with the application; the helper keeps nothing from it (its cache is in memory). */
    public static void a(Application application) {
        i();
    }

    public static synchronized a_2 i() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** GET request on the url as given. */
    public static c_2 b(String url) {
        return new GetRequestBuilder(url);
    }

    /** POST request on the url as given. */
    public static e_2 c(String url) {
        return new PostRequestBuilder(url, "POST");
    }

    /** DELETE request (with a body) on the url as given. */
    public static e_2 d(String url) {
        return new PostRequestBuilder(url, "DELETE");
    }

    /** Turns on the helper's log under this tag. */
    public a_2 a(String debugTag) {
        c.a.a.g.c_2.a(debugTag);
        return this;
    }

    public synchronized a_2 a(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    /** Connect timeout in milliseconds. */
    public synchronized a_2 a(int millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Read timeout in milliseconds. */
    public synchronized a_2 b(int millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Write timeout in milliseconds. */
    public synchronized a_2 c(int millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** A handler on the main looper, which results are posted on. */
    public Handler f() {
        return new Handler(Looper.getMainLooper());
    }

    /** Cancels every queued or running request that was tagged with an equal tag. */
    public void a(Object tag) {
        OkHttpClient current = client();
        for (Call call : current.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : current.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The client, built again after a setting changed. */
    public synchronized OkHttpClient client() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
