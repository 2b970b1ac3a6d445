/*
 * Decodes the data field of a JSON envelope into T in the same way as ApiBeanCallback, but uses
 * LegacyApiCallback's static helpers for the envelope and the success check. Only data and code
 * are stored, and no getters expose them. On failure the code and raw body go to handleErroCode
 * and null is returned.
 */
package com.syvatia.shop2.net.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvatia.shop2.utils.common.Logger;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 基于{@link LegacyApiCallback},将data字段解析为对象
 */
public abstract class ApiObjectCallback<T> extends LegacyApiCallback<T> {
    private Class<T> clazz;
    private Type type;

    private String code;
    private String data;
    /**
     * 传入Json 返回对象
     * @param clazz
     */
    public ApiObjectCallback(Class<T> clazz){
        this.clazz=clazz;
    }
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String json = response.body().string();

        Logger.logDebug("QCS", json);
        //判断Json 解析结果
        if(TextUtils.isEmpty(json)){
            throw new IllegalStateException("系统出错，请稍后再试");
        }

        Logger.logError("200", json);
        JSONObject jsonObject = new JSONObject(json);

        data = LegacyApiCallback.getApiResult(jsonObject);
        code = LegacyApiCallback.getApiCode(jsonObject);
        LegacyApiCallback.getApiDate(jsonObject);
        LegacyApiCallback.getErrorMsg(jsonObject);
        LegacyApiCallback.getErrorMsgType(jsonObject);
        //判断请求到的数据是否正确
        boolean bSuccess = LegacyApiCallback.isApiSuccess(jsonObject);
        if (bSuccess) {

            //若是String类型的data 直接返回
            if(clazz==String.class){
                // With String.class the data text is returned unparsed, because the class is
                // compared by identity before Gson is used.
                return (T) data;
            }
            //解析对象
            if(clazz!=null){
                return new Gson().fromJson(data, clazz);
            }else if(type!=null){
                return new Gson().fromJson(data, type);
            }


        } else {
            handleErroCode(code,json);
            return null;
        }
        // Reached on success only when both clazz and type are null.
        return null;
    }
}
