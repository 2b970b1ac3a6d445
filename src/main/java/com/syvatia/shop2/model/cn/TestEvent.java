/*
 * An event holding an int value, set by the constructor, and a kind String that starts out null.
 */
package com.syvatia.shop2.model.cn;

public class TestEvent {

    public TestEvent(int str) {
        this.str = str;
    }

    public int str;
    public String kind;
}
