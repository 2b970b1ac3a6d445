/*
 * Public status and message strings plus a list of ResultsBean entries (userid, storeName, type).
 * results stays null and replenishShopInfo stays 0 until assigned.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class VerifyUser {

    public String status;
    public List<ResultsBean> results;
    public String return_message;
    public String channelId;
    public String expire;
    public String remark;
    public String apiToken;
    public String reason;
    public int replenishShopInfo;

    public static class ResultsBean {
        public String userid;
        public String storeName;
        public String type;
    }
}
