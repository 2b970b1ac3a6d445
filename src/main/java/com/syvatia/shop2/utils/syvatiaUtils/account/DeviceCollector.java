/*
 * Reports this device's identifier to the server on each call: the value from DeviceIdProvider is
 * posted as the "deliverId" parameter to "message/idCollect", and the reply is ignored.
 */
package com.syvatia.shop2.utils.syvatiaUtils.account;

import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.polarization.DeviceIdProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 设备ID采集
 */
public class DeviceCollector {
    public static void reportDeviceId() {
        Map<String, String> params = new HashMap<>();
        params.put("deliverId", DeviceIdProvider.getDeviceId());
        ApiRequest.postWithParams("message/idCollect", params, new ApiStringCallback() {
            // The success body is empty, so the outcome never reaches the caller.
            @Override
            public void onSuccess(String response, Call call, Response response2) {
            }
        }, null);
    }
}
