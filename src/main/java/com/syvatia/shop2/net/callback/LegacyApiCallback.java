/*
 * Decorates requests, reads the JSON envelope and routes errors the same way as ApiCallback,
 * keeping the stored message type and code in msgType and token. Its public params leave out uid,
 * compute the screen size without a fallback, and log a copy of the map. Its timeout toast is
 * chosen by a test for TimeoutException only.
 */
package com.syvatia.shop2.net.callback;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.dialogactivity.NetDialogActivity;
import com.syvatia.shop2.event.HttpEvent;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.DeviceUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.TokenRefresher;
import com.syvatia.shop2.utils.syvatiaUtils.init.SensorsDataHelper;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络回调：解析返回状态并统一处理错误
 */
public abstract class LegacyApiCallback<T> extends com.lzy.okhttputils.callback.AbsCallback<T> {

    /**
     * msgType and token are written only by handleErroCode and read by onError, and both stay null
     * until that call.
     */
    private String msgType; //错误消息类型
    private String token; //错误码

    /**
     * 获取api的时间
     */
    public static String getApiDate(final JSONObject jsonObject) {
        return getStringByArray(jsonObject, "return_date@date");
    }

    /**
     * 获取错误消息类型
     */
    public static String getErrorMsgType(final JSONObject jsonObject) {
        return getStringByArray(jsonObject, "return_mes_type");
    }

    /**
     * 获取错误信息
     */
    public static String getErrorMsg(final JSONObject jsonObject) {
        // Tries return_msg, then error, then msg, in that order.
        return getStringByArray(jsonObject, "return_msg@error@msg");
    }

    /**
     * 获取返回的错误码
     */
    public static String getApiCode(final JSONObject jsonObject) {
        return getStringByArray(jsonObject, "return_code@status");
    }

    /**
     * 解析api返回的数据
     */
    public static String getApiResult(final JSONObject jsonObject) {
        return getStringByArray(jsonObject, "return_context@results");
    }

    /**
     * 判断api是否成功
     */
    public static boolean isApiSuccess(final JSONObject jsonObject){
        // Success means that return_code or status, whichever is present, holds exactly SUCCESS, 0
        // or 200; {"status":200} gives the optString value "200", so the result is true.
        final String[] code ="return_code@status".split("@");
        final String[] success ="SUCCESS@0@200".split("@");
        boolean isSuccess = false;
        String status = "";
        for (int i = 0; i < code.length; i++) {
            if (jsonObject.has(code[i])) {
                status = jsonObject.optString(code[i], "");
                for (String s : success) {
                    if (s.equals(status)) {
                        isSuccess = true;
                    }
                }
            }
        }
        return isSuccess;
    }

    //获取json字符串 每个字段@另一个名字或者字段的字符串
    public static String getStringByArray(final JSONObject jsonObject, final String names){
        // The first name present in the object decides, even if its value is empty; if none is
        // present the result is "".
        final String[] split = names.split("@");
        for (String s : split) {
            if (jsonObject.has(s))
                return jsonObject.optString(s, "");
        }
        return "";
    }

    /**
     * 公共请求参数
     */
    public  static Map<String, String> getPublicParam() {
        final Context context = ImageLoaderApplication.getAppContext();
        final String RegistrationID = ImageLoaderApplication.getSharedPreferences().getString("RegistrationID", "");
        final String longToken = ImageLoaderApplication.getSharedPreferences().getString("longToken", "");
        final String longExpire = ImageLoaderApplication.getSharedPreferences().getString("longExpire", "");
        // ScreenUtils is called without a guard, so an exception here propagates out of
        // getPublicParam and out of onBefore.
        final String screen = ScreenUtils.getScreenWidth(context) + "*" + ScreenUtils.getScreenHeight(context);
        final String oaId = ImageLoaderApplication.getSharedPreferences().getString("oaid", "");
        // No uid entry is added to this map.
        final Map<String, String> publicParam = new HashMap<>();
        publicParam.put("uuid",oaId);
        publicParam.put("channelId", "11510000000000");
        publicParam.put("clientVersion", "3.3.0");
        publicParam.put("d_brand", DeviceUtils.getBrand());
        publicParam.put("d_model", DeviceUtils.getModel());
        publicParam.put("osVersion", DeviceUtils.getOsVersion());
        publicParam.put("screen", screen);
        publicParam.put("networkType", DeviceUtils.getNetworkType(context));
        publicParam.put("RegistrationID", RegistrationID);
        publicParam.put("apiToken", longToken);
        publicParam.put("callType", "android");
        publicParam.put("distinctId", SensorsDataHelper.getInstance().getDistinctId());
        // 日志中不输出apiToken
        final Map<String, String> loggedParam = new HashMap<>(publicParam);
        loggedParam.remove("apiToken");
        Logger.logError("gfbbbbbbbbb", loggedParam);

        return publicParam;
    }

    @Override
    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
        super.onBefore(request);
        // Called before the request is sent, so each request gets the User-Agent header plus every
        // public param.
        request.headers("User-Agent", DeviceUtils.getUserAgent());
        request.params(getPublicParam());
    }

    /**
     * 联网失败的回调
     * @param call 请求
     * @param response 返回数据
     * @param e 异常
     */
    @Override
    public void onError(final Call call, final Response response, final Exception e) {
        // With no exception, only the generic load-error toast appears.
        if (e == null) {
            ImageLoaderHelper.showToast(R.string.tip_load_error);
        }
        if (e != null) {
            // Message type 2 opens a dialog with the message, and type 0 suppresses all feedback;
            // both take precedence over the code and exception checks below.
            if ("2".equals(msgType)) {
                NetDialogActivity.start(e.getMessage());
            } else if ("0".equals(msgType)) {
            } else if (HttpEvent.TOKEN_OTHER_USERS_LOGIN.equals(token) || HttpEvent.TOKEN_FAIL.equals(token)) {
                Logger.logError("sddsdsasdasd", token);
                // TOKEN_OTHER_USERS_LOGIN or TOKEN_FAIL opens the dialog with its token flag set
                // to true.
                NetDialogActivity.startWithToken(e.getMessage(), true);
            } else if (HttpEvent.TOKEN_EXPIRED.equals(token)) {
                Logger.logError("dsasdadsasd", token);
                // TOKEN_EXPIRED starts an automatic login instead of showing any toast.
                TokenRefresher.autoLogin();
            } else if (e instanceof ConnectException) {
                ImageLoaderHelper.showToast(R.string.tip_no_internet);
            } else if (e instanceof TimeoutException) {
                ImageLoaderHelper.showToast(R.string.tip_time_out);
            } else if (e instanceof JsonSyntaxException) {
                // This test stays ahead of the JsonParseException test because JsonSyntaxException
                // is a subclass of it.
                ImageLoaderHelper.showToast(R.string.tip_json_parse_exception);
            } else if (e instanceof JsonParseException) {
                ImageLoaderHelper.showToast(R.string.tip_json_syntax_exception);
            } else if (e instanceof IllegalStateException) {
                // The IllegalStateException from handleErroCode arrives here unless msgType or
                // token matched above, so the server's message is toasted.
                ImageLoaderHelper.showToast(e.getMessage());
            } else if (!DeviceUtils.isNetworkAvailable()) {
                // Only exceptions that no test above classified get here, and the device's
                // connectivity is checked at that moment.
                ImageLoaderHelper.showToast(R.string.tip_no_internet);
            } else {
                ImageLoaderHelper.showToast(R.string.tip_unknown_exception);
            }
        }
    }

    /**
     * 解析api请求不成功时的错误信息并抛出异常
     * @param code 返回的错误码
     * @param s 返回的数据
     * @throws JSONException json解析异常
     */
    public void handleErroCode(final String code, final String s) throws JSONException {
        // Input that is not valid JSON throws JSONException here and leaves msgType and token
        // unchanged.
        final JSONObject jsonObject = new JSONObject(s);
        final String errorMsg = getErrorMsg(jsonObject);
        final String apiCode = getApiCode(jsonObject);
        msgType = getErrorMsgType(jsonObject);
        // Stored before the throw so that the onError which follows can branch on them.
        token = code;
        Logger.logError("DASsdasadd", token);
        // code为null时抛出NullPointerException
        code.hashCode();
        // Always ends in an exception, and the message is "" when no error field exists.
        throw new IllegalStateException(errorMsg);
    }
}
