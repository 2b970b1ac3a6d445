// Plain stand-in for the one-click sign-in SDK (not rebuilt): its page click callback.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, JSONObject jsonObj);
}
