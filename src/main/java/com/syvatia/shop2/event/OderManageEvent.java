/*
 * Carries an integer code, an integer tag and an optional object payload. The two-argument
 * constructor leaves obj null, so receivers must check it before use.
 */
package com.syvatia.shop2.event;

public class OderManageEvent {
    public static final int CANCEL_ORDER = 1;
    public static final int PAY_SUCCESS_ORDER = 1;
    public static final int CANCEL_BACK = 2;
    public Object obj;
    public int code;
    public int tag;

    public OderManageEvent(int code, int tag) {
        this.code = code;
        this.tag = tag;
    }

    public OderManageEvent(int code, int tag, Object obj) {
        this.code = code;
        this.tag = tag;
        this.obj = obj;
    }
}
