/*
 * Turns an API response whose body is a JSON envelope into a value of T. parseNetworkResponse
 * reads the body and rejects an empty one. It then copies the values returned by ApiCallback's
 * static helpers into the fields behind the getters. Finally it asks ApiCallback.isApiSuccess
 * whether to decode data with the Class or Type given to the constructor, or to pass the code and
 * raw body to handleErroCode.
 */
package com.syvatia.shop2.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvatia.shop2.utils.common.Logger;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Json 是常用的bean
 */
public abstract class ApiBeanCallback<T> extends ApiCallback<T> {
    private String code;
    private String data;
    private String date;
    private String msg;
    private String msgType;
    private Class<T> clazz;
    private Type type;

    /**
     * 传入对象的Class
     */
    public ApiBeanCallback(Class<T> clazz){
        this.clazz=clazz;
    }
    public ApiBeanCallback(Context context, Class<T> clazz){
        this(clazz);
    }
    /**
     * 传入对象的Type
     */
    public ApiBeanCallback(Type type){
        this.type=type;
    }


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
    public T parseNetworkResponse(Response response) throws Exception {
        // string() reads the whole body at once, so the body cannot be read a second time after
        // this.
        String json = response.body().string();
        Logger.logDebug("QCS",json);
        //判断Json 解析结果
        if(TextUtils.isEmpty(json)){
            throw new IllegalStateException("系统出错，请稍后再试");
        }

        //打印Json
        Logger.logError("200", json);
        JSONObject jsonObject = new JSONObject(json);
        data =ApiCallback.getApiResult(jsonObject);//结果集
        code =ApiCallback.getApiCode(jsonObject);
        date =ApiCallback.getApiDate(jsonObject);
        msg =ApiCallback.getErrorMsg(jsonObject);
        // All five fields are set before the success check, so the getters also describe a failed
        // response.
        msgType =ApiCallback.getErrorMsgType(jsonObject);

        //判断请求到的数据是否正确
        boolean bSuccess = ApiCallback.isApiSuccess(jsonObject);
        if (bSuccess) {
            //若是String类型的data 直接返回
            if(clazz==String.class){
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
