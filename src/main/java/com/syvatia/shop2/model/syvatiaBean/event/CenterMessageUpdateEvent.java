/*
 * Event object carrying one boolean set by its constructor; update is public, so readers can also
 * change it directly.
 */
package com.syvatia.shop2.model.syvatiaBean.event;

public class CenterMessageUpdateEvent {
    public boolean update;
    public CenterMessageUpdateEvent(boolean update){
        this.update = update;
    }
}
