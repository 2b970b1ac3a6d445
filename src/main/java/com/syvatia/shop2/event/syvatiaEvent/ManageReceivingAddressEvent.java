/*
 * Carries a single deliverId string, set at construction.
 */
package com.syvatia.shop2.event.syvatiaEvent;

public class ManageReceivingAddressEvent {
    public String deliverId;

    public ManageReceivingAddressEvent(String deliverId) {
        this.deliverId = deliverId;
    }
}
