/*
 * Returns the response body text as is, without any JSON parsing or envelope check; only a null or
 * empty body is rejected, with IllegalStateException.
 */
package com.syvatia.shop2.net.callback;

import android.text.TextUtils;

import com.syvatia.shop2.utils.common.Logger;

import okhttp3.Response;

/**
 * 直接返回数据
 */
public abstract class RawStringCallback extends ApiCallback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        String json = response.body().string();

        Logger.logDebug("QCS", json);
        //判断Json 解析结果
        if (TextUtils.isEmpty(json)) {
            throw new IllegalStateException("系统出错，请稍后再试");
        }
        return json;
    }
}
