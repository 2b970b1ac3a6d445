/*
 * Holds the network API base URL as a reassignable public static.
 */
package com.syvatia.shop2.net;

public class ServerConfig {
    //外网服务器(网络API)
    public static String baseUrl="https://api.shop.example/controller/app/";
 }
