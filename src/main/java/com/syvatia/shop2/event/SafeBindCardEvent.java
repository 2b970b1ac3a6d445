/*
 * Carries a single boolean flag, UpDateUI, set at construction.
 */
package com.syvatia.shop2.event;

public class SafeBindCardEvent {
    public boolean UpDateUI;

    public SafeBindCardEvent(boolean UpDateUI) {
        this.UpDateUI = UpDateUI;
    }
}
