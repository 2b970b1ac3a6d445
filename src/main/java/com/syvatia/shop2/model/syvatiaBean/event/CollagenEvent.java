/*
 * Carries one boolean update flag, fixed by the constructor and read with isUpdate.
 */
package com.syvatia.shop2.model.syvatiaBean.event;

public class CollagenEvent {
    private boolean update;

    public CollagenEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
