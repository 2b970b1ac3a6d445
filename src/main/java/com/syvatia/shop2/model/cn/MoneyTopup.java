/*
 * Holds top-up data: images, an other-amount status code and the list of offered amounts with
 * their bonus amounts.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class MoneyTopup
{

    public String actImg;
    public int otherMoneyStatus;
    public String rechargeRuleImg;
    public String rechargeDescriptionImg;
    public List<MoneyItem> actItems;

    public static class MoneyItem
    {
        /**
         * Amounts are doubles here, unlike most wallet classes, which keep them as text; they read
         * 0.0 when unset.
         */
        public double money;
        public String recActId;
        public String createTime;
        public double giveMoney;
        public String id;
        public int defaultStatus;
        public boolean isOrther;
    }



}
