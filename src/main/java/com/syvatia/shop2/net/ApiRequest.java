/*
 * Static helpers that build a full request URL from a path and hand it to OkHttpUtils as a GET,
 * POST or DELETE. Depending on the method they attach form params, a JSON string body, files or
 * cache settings. Most methods prefix primaryBaseUrl, postWithSecondaryBase prefixes
 * secondaryBaseUrl, and the FileCallback overload of getWithCallback sends its url unchanged.
 * Every call takes a tag, which is the handle cancel(tag) later uses to abort the request. Results
 * reach only the given callback, and no method returns a value.
 */
package com.syvatia.shop2.net;

import com.google.gson.JsonObject;
import com.lzy.okhttputils.cache.CacheMode;
import com.syvatia.shop2.net.callback.FileCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 备注：网络请求
 */

public class ApiRequest {

    /**
     * Every method except getWithCallback prefixes its url with one of these, so callers pass a
     * relative path; getWithoutParams also takes a url that already starts with this one.
     */
    private static final String primaryBaseUrl = AppConstants.baseUrl;

    /**
     * Read only by postWithSecondaryBase.
     */
    private static final String secondaryBaseUrl = AppConstants.hostUrl;

    /**
     * 使用get方式请求网络数据
     *
     * @param url            请求URL的地址
     * @param params         传递的参数
     * @param stringCallBack 来自于本地的JSONCallBack
     * @param tag            键值对
     * @param <T>            泛型数据
     */
    public static <T> void getWithParams(String url,
                                         Map<String, String> params,
                                         com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack,
                                         Object tag) {
        // url must be a path relative to primaryBaseUrl, and params are attached to the GET
        // request.
        String requestUrl = primaryBaseUrl + url;
        Logger.logDebug("200", "请求url" + "->" + requestUrl);
        Logger.logDebug("200", "请求参数" + "->" + FormatUtils.format(params));
        // The same tag value given to cancel() aborts this request.
        com.lzy.okhttputils.OkHttpUtils.get(requestUrl).params(params).tag(tag).execute(stringCallBack);
    }

    /**
     * 使用post方式请求网络数据（直接使用！！！）
     *
     * @param url            请求URL的地址
     * @param params         传递的参数（表单）
     * @param stringCallBack 回调函数
     * @param tag            取消用的键值对
     * @param <T>            泛型
     */
    public static <T> void postWithParams(String url,
                                          Map<String, String> params,
                                          com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack,
                                          Object tag) {
        String requestPath = primaryBaseUrl + url;
        Logger.logDebug("QCS", "请求url" + "->" + requestPath);
        Logger.logDebug("QCS", "请求参数" + "->" + FormatUtils.format(params));
        // params go out as form fields; postJsonParams sends the same kind of map as one JSON
        // string instead.
        com.lzy.okhttputils.OkHttpUtils.post(requestPath).params(params).tag(tag).execute(stringCallBack);
    }

    public static <T> void postJsonParams(String url,
                                          Map<String, String> params,
                                          com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack,
                                          Object tag) {
        String requestPath = primaryBaseUrl + url;
        Logger.logDebug("QCS", "请求url" + "->" + requestPath);
        Logger.logDebug("QCS", "请求参数" + "->" + FormatUtils.format(params));
        // buildJsonParams flattens the map into a JSON object of string values, so a map {id=7}
        // becomes the body {"id":"7"}.
        com.lzy.okhttputils.OkHttpUtils.post(requestPath).upString(buildJsonParams(params)).tag(tag).execute(stringCallBack);
    }

    public static <T> void postWithSecondaryBase(String url,
                                                 Map<String, String> params,
                                                 com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack,
                                                 Object tag) {
        // Identical to postWithParams except that the path is appended to secondaryBaseUrl.
        String requestPath = secondaryBaseUrl + url;
        Logger.logDebug("QCS", "请求url" + "->" + requestPath);
        Logger.logDebug("QCS", "请求参数" + "->" + FormatUtils.format(params));
        com.lzy.okhttputils.OkHttpUtils.post(requestPath).params(params).tag(tag).execute(stringCallBack);
    }

    public static <T> void deleteWithParams(String url,
                                            Map<String, String> params,
                                            com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack,
                                            Object tag) {
        String requestPath = primaryBaseUrl + url;
        // The params map is sent as a JSON string body, and unlike the other senders nothing is
        // logged.
        com.lzy.okhttputils.OkHttpUtils.delete(requestPath).upString(buildJsonParams(params)).tag(tag).execute(stringCallBack);
    }

    /**
     * 用于请求参数不带参数的请求,纯get请求
     *
     * @param url            请求URL的地址
     * @param stringCallBack 来自于本地的JSONCallBack
     * @param tag            键值对
     * @param <T>            泛型数据
     */
    public static <T> void getWithoutParams(String url, com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack, Object tag) {
        // A path such as user/info gets the base prepended, while a url that already starts with
        // the base is used as is, so the base never appears twice.
        String requestPath = url.startsWith(primaryBaseUrl) ? url : primaryBaseUrl + url;
        Logger.logDebug("QCS", "请求url" + "->" + requestPath);
        com.lzy.okhttputils.OkHttpUtils.get(requestPath).tag(tag).execute(stringCallBack);
    }

    public static <T> void postWithoutParams(String url, com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack, Object tag) {
        // No params are added here; any request parameters must come from the callback itself.
        String requestPath = primaryBaseUrl + url;
        Logger.logDebug("QCS", "请求url" + "->" + requestPath);
        com.lzy.okhttputils.OkHttpUtils.post(requestPath).tag(tag).execute(stringCallBack);
    }

    public static <T> void postWithList(String url, Map<String, String> params, String picKey, List<String> picPathList, com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack, Object tag) {
        String requestPath = primaryBaseUrl + url;
        Logger.logDebug("QCS", "请求url" + "->" + requestPath);
        Logger.logDebug("QCS", "请求参数" + "->" + FormatUtils.format(params));

        // Every path in picPathList is attached under the one key picKey, next to the ordinary
        // form params.
        com.lzy.okhttputils.OkHttpUtils.post(requestPath).params(params).addFileParams(picKey, picPathList).tag(tag).execute(stringCallBack);
    }

    public static <T> void postWithStringParam(String url, String params, com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack, Object tag) {
        String requestPath = primaryBaseUrl + url;
        Logger.logDebug("QCS", "请求url" + "->" + requestPath);
        Logger.logDebug("QCS", "请求参数" + "->" + params);
        // params is sent as the raw body exactly as given, with no conversion or escaping.
        com.lzy.okhttputils.OkHttpUtils.post(requestPath).upString(params).tag(tag).execute(stringCallBack);
    }

        /**
         * 以JSON格式上传数据
         *
         * @param url
         * @param json
         * @param stringCallBack
         * @param tag
         */
        public static <T> void postJson (String url, String json, com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack, Object tag){
            // The body is built here so that it carries an explicit application/json;
            // charset=utf-8 media type, so json must already be serialized JSON text.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            String requestPath = primaryBaseUrl + url;
            Logger.logDebug("QCS", "请求url" + "->" + requestPath);
            com.lzy.okhttputils.OkHttpUtils.post(requestPath).requestBody(requestBody).tag(tag).execute(stringCallBack);
        }

        /**
         * build普通参数请求
         *
         * @param params
         * @return
         */
        private static String buildJsonParams (Map < String, String > params){
            JsonObject jsonObject = new JsonObject();
            // Each entry becomes one string property; an empty map yields {}, and a null map
            // throws NullPointerException at entrySet().
            for (Map.Entry<String, String> param : params.entrySet()) {
                jsonObject.addProperty(param.getKey(), param.getValue());
            }
            cn.qqtheme.framework.util.LogUtils.debug("okthhpApi", jsonObject.toString());

            return jsonObject.toString();
        }

        /**
         * 通用的带缓存请求
         *
         * @param cacheKey       缓存的key
         * @param url            路径
         * @param params         请求参数
         * @param stringCallBack 网络回调
         * @param tag            请求标识
         * @param <T>            泛型
         */
        public static <T> void getCached (String cacheKey, String url,
        Map<String, String > params,
        com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack, Object tag){

        // Sent as a POST with form params. 259200000 ms = 72 × 3600 × 1000, which is three days.
        // IF_NONE_CACHE_REQUEST answers from the cache stored under cacheKey when one exists and
        // goes to the network only otherwise.
        com.lzy.okhttputils.OkHttpUtils.post(primaryBaseUrl + url)
                .params(params)
                .cacheKey(cacheKey)
                .cacheTime(259200000L) // 72小时
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .tag(tag)
                .execute(stringCallBack);
    }

        /**
         * 带缓存有效时长的请求
         *
         * @param cacheKey       缓存的key
         * @param cacheTime      缓存时长
         * @param url            路径
         * @param params         请求参数
         * @param stringCallBack 网络回调
         * @param tag            请求标识
         * @param <T>            泛型
         */
        public static <T> void getCachedWithExpiry (String cacheKey, long cacheTime,
        String url, Map<String, String > params,
        com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack, Object tag){

        // Same as getCached, but cacheTime is supplied by the caller in the same millisecond unit
        // as the 259200000 used above.
        com.lzy.okhttputils.OkHttpUtils.post(primaryBaseUrl + url)
                .params(params)
                .cacheKey(cacheKey)
                .cacheTime(cacheTime)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .tag(tag)
                .execute(stringCallBack);
    }

        /**
         * 回调FileCallback的请求
         *
         * @param url            请求路径
         * @param fileCallback   文件回调
         * @param tag
         */

        public static void getWithCallback (String url, FileCallback
        fileCallback, Object tag){
        // This overload is the only sender that uses url untouched, so url must be a complete URL.
        com.lzy.okhttputils.OkHttpUtils.get(url).tag(tag).execute(fileCallback);
    }

        /**
         * The same GET with any other callback: the url is a path under the base URL.
         */
        public static <T> void getWithCallback(String url, com.lzy.okhttputils.callback.AbsCallback<T> stringCallBack, Object tag) {
            // Delegating to getWithoutParams means a url that already starts with primaryBaseUrl
            // is not prefixed a second time.
            getWithoutParams(url, stringCallBack, tag);
        }

        /**
         * 取消请求
         *
         * @param tag 用于取消的tag标志
         */
        public static void cancel (Object tag){
        // Cancels, through the shared OkHttpUtils instance, the requests that were started with
        // this tag.
        com.lzy.okhttputils.OkHttpUtils.getInstance().cancelTag(tag);
    }
}
