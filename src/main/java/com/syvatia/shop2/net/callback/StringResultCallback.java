package com.syvatia.shop2.net.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ApiStringCallback in the short form: a(data, call, response) is onSuccess, a(call, response, e)
 * is onError and a(data, e) is onAfter.
 */
public abstract class StringResultCallback extends ApiStringCallback {

    @Override
    public void onSuccess(String data, Call call, Response response) {
        a(data, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        a(call, response, e);
    }

    @Override
    public void onAfter(String data, Exception e) {
        a(data, e);
    }

    public abstract void a(String data, Call call, Response response);

    public void a(Call call, Response response, Exception e) {
        super.onError(call, response, e);
    }

    public void a(String data, Exception e) {
        super.onAfter(data, e);
    }
}
