/*
 * Carries one of the four integer result codes declared here, read through getCode. The code field
 * itself is package-private.
 */
package com.syvatia.shop2.event;

public class MoneyBagEvent {
    public static final int FORGET_PSD_SUCCESS = 1;
    public static final int REDSET_PSD_SUCCESS = 2;
    public static final int TOP_UP_SUCCESS = 3;
    public static final int COLLECT_SUCCESS = 4;
    int code;

    public MoneyBagEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
