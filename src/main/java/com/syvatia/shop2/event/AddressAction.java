/*
 * Carries one integer action code; ACTION_DELETE is the only code defined here.
 */
package com.syvatia.shop2.event;

public class AddressAction {
    public static final int ACTION_DELETE = 1;
    public int code;
    public AddressAction(int code) {
        this.code = code;
    }
}
