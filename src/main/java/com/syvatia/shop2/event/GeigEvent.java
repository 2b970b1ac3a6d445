/*
 * Wraps one Geigben value; getMsg and getNum both return that same stored object.
 */
package com.syvatia.shop2.event;

import com.syvatia.shop2.model.cn.Geigben;

public class GeigEvent {
    public GeigEvent(Geigben gb) {
        this.gb = gb;
    }

    private Geigben gb;

    public Geigben getMsg() {
        return gb;
    }

    public Geigben getNum() {
        return gb;
    }
}
