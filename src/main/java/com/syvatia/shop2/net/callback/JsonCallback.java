package com.syvatia.shop2.net.callback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ApiBeanCallback in the short form: a(bean, call, response) is onSuccess, a(call, response, e)
 * is onError and a(bean, e) is onAfter.
 */
public abstract class JsonCallback<T> extends ApiBeanCallback<T> {

    public JsonCallback(Class<T> clazz) {
        super(clazz);
    }

    public JsonCallback(Type type) {
        super(type);
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        a(t, call, response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        a(call, response, e);
    }

    @Override
    public void onAfter(T t, Exception e) {
        a(t, e);
    }

    public abstract void a(T t, Call call, Response response);

    public void a(Call call, Response response, Exception e) {
        super.onError(call, response, e);
    }

    public void a(T t, Exception e) {
        super.onAfter(t, e);
    }
}
