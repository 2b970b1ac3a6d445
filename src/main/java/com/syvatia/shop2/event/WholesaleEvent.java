/*
 * Carries a single update flag, fixed at construction.
 */
package com.syvatia.shop2.event;

public class WholesaleEvent {
    public boolean update;

    public WholesaleEvent(boolean update) {
        this.update = update;
    }
}
