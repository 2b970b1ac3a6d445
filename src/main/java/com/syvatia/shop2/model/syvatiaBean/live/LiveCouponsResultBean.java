/*
 * Holds one int type with a getter only; it reads 0 until assigned.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveCouponsResultBean {
    private int type;

    public int getType() {
        return type;
    }
}
