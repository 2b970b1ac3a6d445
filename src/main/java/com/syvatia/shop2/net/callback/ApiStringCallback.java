/*
 * Reads a JSON envelope and returns its data field as a plain string, with no object decoding. All
 * envelope values from ApiCallback's helpers are stored before the success check, so the getters
 * describe the latest response. On failure handleErroCode receives the code and raw body and null
 * is returned.
 */
package com.syvatia.shop2.net.callback;

import android.text.TextUtils;

import com.syvatia.shop2.utils.common.Logger;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 解析API返回的参数,并返回data字段的String数据
 *
 */
public abstract class ApiStringCallback extends ApiCallback<String> {
    private String code;
    private String data;
    private String date;
    private String msg;
    private String msgType;
    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
    public String getDate() {
        return date;
    }
    public String getMsg() {
        return msg;
    }
    public String getMsgType() {
        return msgType;
    }
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        String json = response.body().string();

        Logger.logDebug("QCS","json->"+json);
        //判断Json 解析结果
        if(TextUtils.isEmpty(json)){
            throw new IllegalStateException("系统出错，请稍后再试");
        }

        // A body that is not a JSON object makes this constructor throw JSONException, which
        // leaves parseNetworkResponse before any field is updated.
        JSONObject jsonObject = new JSONObject(json);

        data =ApiCallback.getApiResult(jsonObject);//结果集
        code =ApiCallback.getApiCode(jsonObject);
        date =ApiCallback.getApiDate(jsonObject);
        msg =ApiCallback.getErrorMsg(jsonObject);
        msgType =ApiCallback.getErrorMsgType(jsonObject);
        //判断请求到的数据是否正确
        boolean bSuccess = ApiCallback.isApiSuccess(jsonObject);
        if (bSuccess) {
            //直接返回String类型的data
            return data;
        } else {
            handleErroCode(code,json);
            return null;
        }

    }
}
