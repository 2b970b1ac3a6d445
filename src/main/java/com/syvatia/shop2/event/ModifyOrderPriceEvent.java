/*
 * Carries one integer position. The constant MODIFYORDERPRICEEVIENT is declared alongside it but
 * is not stored in instances.
 */
package com.syvatia.shop2.event;

public class ModifyOrderPriceEvent {
    public static final int MODIFYORDERPRICEEVIENT = 1;
    public int position;

    public ModifyOrderPriceEvent(int position) {
        this.position = position;
    }
}
