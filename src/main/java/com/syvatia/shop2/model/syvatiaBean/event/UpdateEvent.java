/*
 * Holds one boolean update flag, read with isUpdate. This class has no setter for it.
 */
package com.syvatia.shop2.model.syvatiaBean.event;

public class UpdateEvent {
    private boolean update;

    public boolean isUpdate() {
        return update;
    }
}
