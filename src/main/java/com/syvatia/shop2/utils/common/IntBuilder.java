/*
 * Holds one int behind a chainable setter; chain ignores its argument and returns the same
 * builder.
 */
package com.syvatia.shop2.utils.common;

public class IntBuilder {

    private int value = 0;
    public int getValue() {
        return value;
    }
    public IntBuilder setValue(int value) {
        this.value = value;
        return this;
    }

    public IntBuilder chain(int value){
        return this;
    }

}
