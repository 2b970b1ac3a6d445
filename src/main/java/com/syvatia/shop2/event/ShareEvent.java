/*
 * Carries one customAmount value, kept as a string rather than a number.
 */
package com.syvatia.shop2.event;

public class ShareEvent {
    public String customAmount;

    public ShareEvent(String customAmount) {
        this.customAmount = customAmount;
    }
}
