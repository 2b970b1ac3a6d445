/*
 * Carries a quality id and a quality name. The constructor takes the name first and the id second.
 */
package com.syvatia.shop2.event;

public class NewGoodsEvent {
    public long qualityIdEvent;
    public String qualtyNameEvent;

    public NewGoodsEvent(String qualtyName, long qualityId) {
        this.qualtyNameEvent = qualtyName;
        this.qualityIdEvent = qualityId;
    }
}
