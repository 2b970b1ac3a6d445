/*
 * Holds a purchase window, given as begin and end strings, and an already-bought value for a
 * limited-buy item, all as Strings with plain accessors.
 */
package com.syvatia.shop2.model.cn;

//秒杀表中限购字段
public class Seconds_Buyofuser {
    String beginHotlist; //开始时间
    String endHotlist;  //结束时间
    /**
     * bought is a String, so it must be parsed before it can be compared with any limit.
     */
    String bought;  //已抢

    public String getBeginHotlist() {
        return beginHotlist;
    }

    public void setBeginHotlist(String beginHotlist) {
        this.beginHotlist = beginHotlist;
    }

    public String getEndHotlist() {
        return endHotlist;
    }

    public void setEndHotlist(String endHotlist) {
        this.endHotlist = endHotlist;
    }

    public String getBought() {
        return bought;
    }

    public void setBought(String bought) {
        this.bought = bought;
    }

    @Override
    public String toString() {
        return "Seconds_Buyofuser{" +
                "beginHotlist='" + beginHotlist + '\'' +
                ", endHotlist='" + endHotlist + '\'' +
                ", bought='" + bought + '\'' +
                '}';
    }
}
