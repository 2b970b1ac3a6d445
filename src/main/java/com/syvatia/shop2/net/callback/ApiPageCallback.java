/*
 * Decodes the data field of a JSON envelope into a PageMainBean whose content is a List<T>. It
 * reads and checks the body the same way as the other Api callbacks. It then builds the
 * parameterized type PageMainBean<List<T>> by hand from the Class passed in, using
 * ParameterizedTypeImpl, so that Gson can create T elements. On failure handleErroCode receives
 * the code and raw body and null is returned.
 */
package com.syvatia.shop2.net.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvatia.shop2.model.syvatiaBean.live.PageMainBean;
import com.syvatia.shop2.utils.common.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Json 是常用的bean
 */
public abstract class ApiPageCallback<T> extends ApiCallback<PageMainBean<List<T>>> {
    private Class<T> clazz;
    private String code;
    private String data;
    private Type type;
    public ApiPageCallback(Class<T> clazz){
        this.clazz=clazz;
    }

    @Override
    public PageMainBean<List<T>> parseNetworkResponse(Response response) throws Exception {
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
        ApiCallback.getApiDate(jsonObject);
        ApiCallback.getErrorMsg(jsonObject);
        ApiCallback.getErrorMsgType(jsonObject);

        //判断请求到的数据是否正确
        boolean bSuccess = ApiCallback.isApiSuccess(jsonObject);

        if (bSuccess) {
            // data must be a JSON object shaped like PageMainBean; otherwise Gson throws
            // JsonSyntaxException, which propagates out of this method.
            if(clazz!=null){
                //拼出 PageMainBean<List<T>> 的泛型类型
                Class raw = PageMainBean.class;
                Class ownerType=List.class;
                // listType is List<clazz> and pageType is PageMainBean<List<clazz>>; for clazz = Foo,
                // Gson builds Foo elements instead of erased maps.
                ParameterizedType listType = new ParameterizedTypeImpl(ownerType, new Class[]{clazz});
                ParameterizedType pageType = new ParameterizedTypeImpl(raw, new Type[]{listType});
                PageMainBean<T> oT = new Gson().fromJson(data, pageType);
                PageMainBean<T> oTT = new Gson().fromJson(data, pageType);
                // The cast changes only the static type; the object was already built from pageType.
                return (PageMainBean<List<T>>) oTT;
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
