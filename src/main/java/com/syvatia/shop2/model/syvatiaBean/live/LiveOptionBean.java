/*
 * Carries two int values, preShowStartTime and preShowEndTime, each defaulting to 0; nothing here
 * orders them or checks that start comes before end.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveOptionBean {

    private int preShowEndTime;
    private int preShowStartTime;

    public int getPreShowEndTime() {
        return preShowEndTime;
    }

    public int getPreShowStartTime() {
        return preShowStartTime;
    }

    public void setPreShowEndTime(int preShowEndTime) {
        this.preShowEndTime = preShowEndTime;
    }

    public void setPreShowStartTime(int preShowStartTime) {
        this.preShowStartTime = preShowStartTime;
    }
}
