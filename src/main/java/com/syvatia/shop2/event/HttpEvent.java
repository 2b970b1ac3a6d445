/*
 * Carries an HTTP-related status as a string code, with an optional message and an arbitrary tag
 * object. It also declares the code and message constants that receivers compare against.
 */
package com.syvatia.shop2.event;

public class HttpEvent {
    /**
     * http连接成功
     */
    public static int EVENT_CODE_HTTP_CONNECTED = 0;
    /**
     * http连接失败
     */
    public static int EVENT_CODE_HTTP_UNCONNECTED = 1;
    /**
     * http重试
     */
    public static int EVENT_CODE_HTTP_RETRY = 2;
    /**
     * HTTP固定异常
     */
    public static String EVENT_CODE_HTTP_JSON_ERROR = "3";

    /**
     * 弹出loading
     */
    public static int EVENT_CODE_LOADING_DIALOG = 4;

    /**
     * 隐藏loading
     */
    public static int EVENT_CODE_LOADING_DIALOG_HIDE = 5;

    /**
     * 403 / 404
     */
    public static int EVENT_CODE_FORBIDDEN = 403;
    public static int EVENT_CODE_NOT_FOUND = 404;

    /**
     * 401
     */
    public static String EVENT_MSG_UNAUTHORIZED = "授权码失效，重新登录";


    /**
     * Token and account-state codes whose string values equal their own names, except
     * NOT_SET_ADDRESS, whose value is NOT_SET_THE_DEFAULT_ADDRESS.
     */
    public static String TOKEN_EXPIRED = "TOKEN_EXPIRED";

    public static String TOKEN_FAIL = "TOKEN_FAIL";

    public static String TOKEN_OTHER_USERS_LOGIN = "TOKEN_OTHER_USERS_LOGIN";

    public static String NOT_SET_ADDRESS = "NOT_SET_THE_DEFAULT_ADDRESS";

    public static String NOT_BIND_PHONE = "NOT_BIND_PHONE";

    /**
     * Held as a String, so the int constants above match it only after conversion. For example,
     * String.valueOf(EVENT_CODE_FORBIDDEN) gives "403". String constants such as TOKEN_EXPIRED
     * compare directly.
     */
    private String code;
    private String msg;
    public Object tag;

    /**
     * Leaves code, msg and tag all null.
     */
    public HttpEvent() {

    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public HttpEvent(String code) {
        this.code = code;
    }

    public HttpEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public HttpEvent(String code, String msg, Object tag) {
        this.code = code;
        this.msg = msg;
        this.tag = tag;
    }
}
