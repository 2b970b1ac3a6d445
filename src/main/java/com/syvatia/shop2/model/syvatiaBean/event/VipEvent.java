/*
 * Event carrying one flag, updateVip, which the constructor sets and the setter can change later.
 */
package com.syvatia.shop2.model.syvatiaBean.event;

public class VipEvent {
    private boolean updateVip;
    public VipEvent(boolean update){
        this.updateVip = update;
    }

    public boolean isUpdateVip() {
        return updateVip;
    }

    public void setUpdateVip(boolean updateVip) {
        this.updateVip = updateVip;
    }
}
