/*
 * Holds three values: two amounts stored as strings and an int watchStatus defaulting to 0. It
 * implements Serializable and has only String and int fields, which are serializable themselves;
 * the amounts must be parsed before any arithmetic.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.io.Serializable;

/*************************************************************************
 * 说明			 观看福利信息
 *************************************************************************/

public class LivePageReward implements Serializable {

    private String redPackage;
    private String ticketTotalMoney;
    private int watchStatus;

    public String getRedPackage() {
        return redPackage;
    }

    public String getTicketTotalMoney() {
        return ticketTotalMoney;
    }

    public int getWatchStatus() {
        return watchStatus;
    }

    public void setRedPackage(String redPackage) {
        this.redPackage = redPackage;
    }

    public void setTicketTotalMoney(String ticketTotalMoney) {
        this.ticketTotalMoney = ticketTotalMoney;
    }

    public void setWatchStatus(int watchStatus) {
        this.watchStatus = watchStatus;
    }
}
