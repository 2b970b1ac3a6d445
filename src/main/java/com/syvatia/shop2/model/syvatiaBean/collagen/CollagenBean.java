/*
 * Describes one activity entry: title, price, status strings, id, background image, a count,
 * purchase records and an online id. It also has price-adjust values and a list of exchange
 * entries. Some fields are public and the rest are private with getters. priceAdjustTime,
 * priceAdjust, bgImg and exChangeDTOList have no getter and are read directly.
 */
package com.syvatia.shop2.model.syvatiaBean.collagen;

import java.util.List;

public class CollagenBean {
    public String priceAdjustTime;
    public String priceAdjust;
    private String buyStatus;
    private String title;
    private String activityStatus;
    private String price;
    private String id;
    public String bgImg;
    private int cpActivityNum;
    private List<CpActivityPurchaseBean> cpActivityPurchaseList;
    private String cpActivityOnlineId;
    public List<ExChangeBean> exChangeDTOList;

    public String getBuyStatus() {
        return buyStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public int getCpActivityNum() {
        return cpActivityNum;
    }

    public List<CpActivityPurchaseBean> getCpActivityPurchaseList() {
        return cpActivityPurchaseList;
    }

    public String getCpActivityOnlineId() {
        return cpActivityOnlineId;
    }

    /**
     * Each purchase record carries only an id, read through its getter.
     */
    public static class CpActivityPurchaseBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
