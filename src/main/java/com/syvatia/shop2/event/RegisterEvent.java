/*
 * Carries a string key and an optional code. The one-argument constructor leaves code null.
 */
package com.syvatia.shop2.event;

public class RegisterEvent {
    public RegisterEvent(String key) {
        this.key = key;
    }

    public RegisterEvent(String key, String code) {
        this.key = key;
        this.code = code;
    }

    public String key;
    public String code;
}
