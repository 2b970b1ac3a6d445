package com.syvatia.shop2.im.api;

import com.syvatia.shop2.im.ui.model.ApiResult;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiCallback;

import java.util.Map;

import com.lzy.okhttputils.callback.AbsCallback;

/**
 * The friend requests of the IM screens, sent to the shop's server.
 */
public class FriendApi {

    public static void addFriend(String userId, AbsCallback<ApiResult> callback) {
        // The public params carry the user's apiToken, which the server needs to know who adds.
        Map<String, String> params = ApiCallback.getPublicParam();
        params.put("friendUserId", userId);
        ApiRequest.postWithParams("im/friend/add", params, callback, null);
    }
}
