package com.syvatia.shop2.net.callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ApiListCallback in the short form: a(list, call, response) is onSuccess, a(call, response, e)
 * is onError and a(list, e) is onAfter.
 */
public abstract class JsonListCallback<T> extends ApiListCallback<T> {

    public JsonListCallback(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public void onSuccess(List<T> list, Call call, Response response) {
        a(list, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        a(call, response, e);
    }

    @Override
    public void onAfter(List<T> list, Exception e) {
        a(list, e);
    }

    public abstract void a(List<T> list, Call call, Response response);

    public void a(Call call, Response response, Exception e) {
        super.onError(call, response, e);
    }

    public void a(List<T> list, Exception e) {
        super.onAfter(list, e);
    }
}
