/*
 * A package-private DialogStringCallback that passes null to its parent constructor and ignores
 * every successful response.
 */
package com.syvatia.shop2.activity.cn;

import com.syvatia.shop2.net.callback.DialogStringCallback;

import okhttp3.Call;
import okhttp3.Response;

class PlaceholderComponent extends DialogStringCallback {
    protected PlaceholderComponent() {
        super(null);
    }

    @Override
    public void onSuccess(String errMsg, Call call, Response response) {

    }
}
