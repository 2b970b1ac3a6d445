/*
 * Carries one string, tx, set by the only constructor and still publicly writable afterwards.
 */
package com.syvatia.shop2.model.cn;

public class OderEditEvent {

    public String tx;

    public OderEditEvent(String tx) {
        this.tx = tx;
    }
}
