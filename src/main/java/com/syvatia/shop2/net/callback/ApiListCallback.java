/*
 * Decodes a JSON envelope whose data field holds an array into a List<T>. The envelope values come
 * from ApiCallback's static helpers and are kept in fields behind getters. On success the data
 * text is parsed with Gson's JsonParser and each array element is decoded on its own. On failure
 * the code and raw body go to handleErroCode and null is returned.
 */
package com.syvatia.shop2.net.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvatia.shop2.utils.common.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Json 是常用的bean,多个对象包含在List集合
 */
public abstract class ApiListCallback<T> extends ApiCallback<List<T>> {
    String code;
    String data;
    String date;
    String msg;
    String msgType;
    private Class<T> clazz;
    private Type type;

    public ApiListCallback(Class<T> clazz){
        this.clazz=clazz;
    }

    public ApiListCallback(Type type){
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
    public List<T> parseNetworkResponse(Response response) throws Exception {
        String json = response.body().string();

        Logger.logDebug("QCS","返回json->"+json);

        if(TextUtils.isEmpty(json)){
            throw new IllegalStateException("系统出错，请稍后再试");
        }

        JSONObject jsonObject = new JSONObject(json);
        code = ApiCallback.getApiCode(jsonObject);
        data = ApiCallback.getApiResult(jsonObject);
        date = ApiCallback.getApiDate(jsonObject);
        msg = ApiCallback.getErrorMsg(jsonObject);
        msgType = ApiCallback.getErrorMsgType(jsonObject);
        boolean bSuccess = ApiCallback.isApiSuccess(jsonObject);

        if (bSuccess) {

            // An empty data string yields an empty list rather than null, so callers see a success
            // with no items.
            if(data.equals("")){
                return new ArrayList<>();
            }

            JsonParser jsonpParser = new JsonParser();
            JsonElement jsonEl = jsonpParser.parse(data);
            // A data value that is an object or a primitive fails here, with a message naming
            // ApiBeanCallback, the class for single objects.
            if(!jsonEl.isJsonArray()){//判断data字段解析出来时候是jsonArray
                throw new IllegalStateException(String.format(
                        "返回的data不是Json数组,请使用%s, 返回的data内容为:%s", ApiBeanCallback.class.getSimpleName(), data));
            }

            List<T> list=new ArrayList<>();

            for (JsonElement modelEl : jsonEl.getAsJsonArray()) {
                // Each element must be a JSON object; getAsJsonObject throws IllegalStateException
                // for a number, a string or a nested array. For data [{...},{...}] the list gets
                // two entries in array order.
                JsonObject asJsonObject = modelEl.getAsJsonObject();
                // clazz is used whenever it is set. The Type constructor leaves it null, so that
                // type must describe one element, not the List.
                if (clazz != null) {
                    Gson gson = new Gson();
                    list.add(gson.fromJson(asJsonObject, clazz));
                }else{

                    Gson gson = new Gson();
                    list.add(gson.fromJson(asJsonObject, type));
                }
            }

            return list;


        } else {
            handleErroCode(ApiCallback.getApiCode(jsonObject),json);
            return null;
        }

    }

}
