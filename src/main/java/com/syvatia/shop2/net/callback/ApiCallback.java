/*
 * Base callback for OkHttpUtils requests that puts a User-Agent header and a set of public
 * parameters on every request in onBefore. Its static readers take values from the server's JSON
 * envelope, accepting alternative field names joined by '@' and using the first one present. A
 * failed response passed to handleErroCode stores the message type and the error code in this
 * instance, then throws IllegalStateException with the server's message. onError checks those
 * stored values before the exception's type to choose between a dialog, silence, an automatic
 * login or a toast.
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
import java.net.SocketTimeoutException;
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
public abstract class ApiCallback<T> extends com.lzy.okhttputils.callback.AbsCallback<T> {

    /**
     * MsgType and absString are written only by handleErroCode and read by onError; until the
     * first handleErroCode call they are null, so onError goes straight to the exception-type
     * checks.
     */
    private String MsgType; //错误消息类型
    private String absString; //错误码

    /**
     * Each reader passes its candidate keys to getStringByArray; for example, getErrorMsg tries
     * return_msg, then error, then msg, and yields "" if none exists.
     */
    public static String getApiDate(JSONObject jsonObject) {
        return getStringByArray(jsonObject, "return_date@date");
    }

    public static String getErrorMsgType(JSONObject jsonObject) {
        return getStringByArray(jsonObject, "return_mes_type");
    }

    public static String getErrorMsg(JSONObject jsonObject) {
        return getStringByArray(jsonObject, "return_msg@error@msg");
    }

    public static String getApiCode(JSONObject jsonObject) {
        return getStringByArray(jsonObject, "return_code@status");
    }

    public static String getApiResult(JSONObject jsonObject) {
        return getStringByArray(jsonObject, "return_context@results");
    }


    public static boolean isApiSuccess(JSONObject jsonObject) {
        // Both return_code and status are checked, and the result is true if a present one equals
        // SUCCESS, 0 or 200 exactly; {"status":"0"} gives true, while {"return_code":"success"}
        // gives false because the match is case-sensitive.
        String[] code = "return_code@status".split("@");
        String[] success = "SUCCESS@0@200".split("@");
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
    public static String getStringByArray(JSONObject jsonObject, String names) {
        // A key that exists wins even when its value is empty; later names are tried only when
        // every earlier key is absent.
        String[] split = names.split("@");
        for (String s : split) {
            if (jsonObject.has(s)) return jsonObject.optString(s, "");
        }
        return "";
    }

    public static Map<String, String> getPublicParam() {
        Context context = ImageLoaderApplication.getAppContext();
        String userId = ImageLoaderApplication.getSharedPreferences().getString("userId", "");
        String RegistrationID = ImageLoaderApplication.getSharedPreferences().getString("RegistrationID", "");
        String longToken = ImageLoaderApplication.getSharedPreferences().getString("longToken", "");
        String longExpire = ImageLoaderApplication.getSharedPreferences().getString("longExpire", "");
        String oaId = ImageLoaderApplication.getSharedPreferences().getString("oaid", "");
        // Fallback kept when ScreenUtils throws, so a failing screen query never blocks the
        // request; otherwise the value looks like 1080*2340.
        String screen = "0*0";
        try {
            screen = ScreenUtils.getScreenWidth(context) + "*" + ScreenUtils.getScreenHeight(context);
        } catch (Exception e) {
        }
        // Missing preferences become empty strings here, while channelId, clientVersion and
        // callType are fixed values.
        Map<String, String> publicParam = new HashMap<>();
        publicParam.put("uid", userId);
        publicParam.put("uuid", oaId);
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
        Logger.logError("gfbbbbbbbbb", oaId);

        return publicParam;
    }

    @Override
    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
        super.onBefore(request);
        // This runs before the request is sent, so the header and the public params go out with
        // every request made through a subclass of this callback.
        request.headers("User-Agent", DeviceUtils.getUserAgent());
        request.params(getPublicParam());
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // A null exception produces only the generic load-error toast.
        if (e == null) {
            ImageLoaderHelper.showToast(R.string.tip_load_error);
        }
        if (e != null) {
            // Message type 2 shows the server message in a dialog, and type 0 shows nothing at
            // all; both are tested before the error code and the exception type, so they take
            // precedence over them.
            if ("2".equals(MsgType)) {
                NetDialogActivity.start(e.getMessage());
            } else if ("0".equals(MsgType)) {
            } else if (HttpEvent.TOKEN_OTHER_USERS_LOGIN.equals(absString) || HttpEvent.TOKEN_FAIL.equals(absString)) {
                Logger.logError("sddsdsasdasd", absString);
                // For the TOKEN_OTHER_USERS_LOGIN and TOKEN_FAIL codes, the dialog is opened with
                // its token flag set to true.
                NetDialogActivity.startWithToken(e.getMessage(), true);
            } else if (HttpEvent.TOKEN_EXPIRED.equals(absString)) {
                Logger.logError("dsasdadsasd", absString);
                // An expired token starts TokenRefresher.autoLogin() and shows no toast.
                TokenRefresher.autoLogin();
            } else if (e instanceof ConnectException) {
                ImageLoaderHelper.showToast(R.string.tip_no_internet);
            } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                // SocketTimeoutException is not a subclass of TimeoutException, so both types are
                // tested.
                ImageLoaderHelper.showToast(R.string.tip_time_out);
            } else if (e instanceof JsonSyntaxException) {
                // JsonSyntaxException extends JsonParseException, so this test must come first or
                // it would never match.
                ImageLoaderHelper.showToast(R.string.tip_json_parse_exception);
            } else if (e instanceof JsonParseException) {
                ImageLoaderHelper.showToast(R.string.tip_json_syntax_exception);
            } else if (e instanceof IllegalStateException) {
                // A handleErroCode failure lands here when its message type and code matched
                // nothing above, so the server's error message is shown, possibly empty.
                ImageLoaderHelper.showToast(e.getMessage());
            } else if (!DeviceUtils.isNetworkAvailable()) {
                // Only exceptions of other types reach this check, which reports no connection if
                // the device is offline at that moment.
                ImageLoaderHelper.showToast(R.string.tip_no_internet);
            } else {
                ImageLoaderHelper.showToast(R.string.tip_unknown_exception);
            }
        }
    }

    public void handleErroCode(String code, String s) throws JSONException {
        // A body that is not valid JSON throws JSONException here, before MsgType and absString
        // are changed.
        JSONObject jsonObject = new JSONObject(s);
        String errorMsg = getErrorMsg(jsonObject);
        String apiCode = getApiCode(jsonObject);
        // Both fields are stored before the throw, so the onError that follows can branch on them.
        MsgType = getErrorMsgType(jsonObject);
        absString = code;
        Logger.logError("DASsdasadd", absString);
        // code为null时抛出NullPointerException
        code.hashCode();
        // The method never returns normally; the thrown message is "" when the response has no
        // return_msg, error or msg field.
        throw new IllegalStateException(errorMsg);
    }
}
