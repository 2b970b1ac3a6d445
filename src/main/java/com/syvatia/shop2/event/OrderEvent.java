/*
 * Carries one message string, fixed at construction and read through getMsg.
 */
package com.syvatia.shop2.event;

public class OrderEvent {


    public OrderEvent(String msg) {
        this.mMsg = msg;
    }

    private String mMsg;

    public String getMsg() {
        return mMsg;
    }

}
