/*
 * Holds wallet recharge-activity records as a list of per-item entries plus three summary amounts,
 * all as public fields without methods. Every value, including counts, ratios and times, is a
 * String, so callers parse before comparing or adding.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class MoneyBagAging
{

    /**
     * The field shares its name with the nested type; Java keeps field names and type names apart,
     * so both resolve here without a clash.
     */
    public List<WalletRecActItemVos> WalletRecActItemVos;
    public String hastotalBackMoney;
    public String hasRechargeGiveMoney;
    public String hasGiveMoney;

    public static class WalletRecActItemVos
    {
        public String recActName;
        public String rechargeMoney;
        public String walletItemId;
        public String conditionObject;
        public String installmentRatio;
        public String installmentStringerval;
        public String installmentRule;
        public String incomePaymethod;
        public String recActId;
        public String giveMoney;
        public String createTime;
        /**
         * Kept as text here, while MoneyBagDetails declares the same-named field as int.
         */
        public String installmentType;
        public String installmentStatus;
        public String conditionObjectStr;
        public String id;
        public String skip;
        public String max;
        public String givesMoney;
        public String payId;
        public String defaultStatus;
        public String installmentInterval;
        public String incomePaymethodStr;
        public String installmentTypeStr;
        public String installmentNum;
        public String money;
        public String installmentStatusStr;
        public String limitNum;
        public String hasFanxianMoney;
        public String hasBenjinMoney;
    }
}
