/*
 * Carries a string key together with either a position or the soft keyboard's state.
 */
package com.syvatia.shop2.event.live;

public class LiveAudienceEvent {
    public String Key;
    public int postion;
    public boolean softKey;
    public int softKeyHeight;
    public int slideType;

    /**
     * Leaves softKey false, and softKeyHeight and slideType at 0.
     */
    public LiveAudienceEvent(String key, int postion) {
        this.Key = key;
        this.postion = postion;
    }

    /**
     * Leaves postion at 0, so the two constructors fill fields that do not overlap.
     */
    public LiveAudienceEvent(String key, boolean softKey, int softKeyHeight, int slideType) {
        this.Key = key;
        this.softKey = softKey;
        this.softKeyHeight = softKeyHeight;
        this.slideType = slideType;
    }
}
