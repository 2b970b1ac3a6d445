/*
 * Carries an integer code and an arbitrary tag object. The GYS-prefixed codes are 1 to 4, the ZDS
 * code is 101 and CODE_UPDATE_ACTION is 120, so no two of these codes share a value.
 */
package com.syvatia.shop2.event;

public class ReFundEvent {
    public static final int CODE_GYS_AGREE_REFUND_GOODS = 1;
    public static final int CODE_GYS_AGREE_REFUND_MONEY = 2; //同意退款
    public static final int CODE_GYS_CONFIRM_RECEIPT = 3;
    public static final int CODE_GYS_SHIPPING_SUCCESS = 4;
    public static final int CODE_ZDS_APPLY_SUCCESS = 101;

    public static final int CODE_UPDATE_ACTION = 120;
    public int code;
    public Object tag;

    public ReFundEvent(int code, Object tag) {
        this.code = code;
        this.tag = tag;
    }
}
