/*
 * Holds the API base URL and builds relativeBaseUrl once, at class load, by deleting
 * controllerPath from baseUrl.
 */
package com.syvatia.shop2.net;

/**
 * 网络请求配置类
 *
 */

public class UrlConfig {

    public static String baseUrl = "https://api.shop.example/controller/app/";

    public static String controllerPath = "controller/app/";

    public static String relativeBaseUrl = baseUrl.replace(controllerPath, "");
}
