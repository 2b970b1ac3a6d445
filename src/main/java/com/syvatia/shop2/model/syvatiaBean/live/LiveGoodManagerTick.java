/*
 * Holds a type string and a message string, both readable only through getters.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveGoodManagerTick {
    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
