/*
 * Gson helpers for serialising objects, parsing JSON arrays into typed lists and building string
 * arrays; each call uses a new default Gson.
 */
package com.syvatia.shop2.utils.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {


    public static String toJson(Object js) {
        Gson gson = new Gson();
        return gson.toJson(js);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /****
     * 解析JsonArray
     */

    public static <T> List<T> parseJsonList(String pJsonStr, Class<T> pCls) {
        // Null or empty input throws IllegalStateException rather than returning an empty list.
        if (TextUtils.isEmpty(pJsonStr)) throw new IllegalStateException("json is null");
        JsonParser parser = new JsonParser();  //创建JSON解析器
        JsonElement element = parser.parse(pJsonStr);
        List<T> lst = new ArrayList<>();
        if (element.isJsonArray()) {  //判断是否是json数组
            JsonArray array = element.getAsJsonArray();
            for (JsonElement element1 : array) {
                // Every element must be an object; an element such as 1 in [1] makes
                // getAsJsonObject throw IllegalStateException.
                JsonObject object = element1.getAsJsonObject();
                // With a null class each element is skipped, so the result is empty.
                if (pCls != null)
                    lst.add(new Gson().fromJson(object, pCls));
            }
        } else {  //json不是数组
            // A top-level object such as {} is rejected here.
            throw new IllegalStateException("json不是数组");
        }
        return lst;
    }

    /*****
     * 转化成json数组，目前只针对String
     */
    public static String toJsonArray(List<String> arrayList) {
        JsonArray array = new JsonArray();

        for (String str:arrayList ) {
            // Each string becomes a JSON string, so a list of a and b serialises as ["a","b"].
            array.add(new JsonPrimitive(str));
        }
        return array.toString();
    }

}
