package com.syvatia.shop2.http.callback;

import com.syvatia.shop2.net.callback.ApiStringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ApiStringCallback whose failures also reach onError(message, e), with the exception's message.
 */
public abstract class StringResponseCallback extends ApiStringCallback {

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        onError(e == null ? null : e.getMessage(), e);
    }

    public void onError(String errorMsg, Exception e) {
    }
}
