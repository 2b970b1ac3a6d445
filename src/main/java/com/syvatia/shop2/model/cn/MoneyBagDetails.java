/*
 * Holds one wallet recharge-activity item in detail together with the list of payouts made for it,
 * as public fields with no logic. The detail type repeats the fields of MoneyBagAging's entry type
 * and adds rechargeTime, but declares installmentType as int. The payout list uses its own
 * ItemGives type, which is separate from MoneyBagIncome's type of the same name.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class MoneyBagDetails
{

    public WalletRecActItemDetial walletRecActItemDetial;
    public List<ItemGives> itemGives;

    public static class WalletRecActItemDetial
    {
        public String recActName;
        public String rechargeMoney;
        public String rechargeTime;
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
         * An int, so it reads 0 when never assigned, unlike the String fields beside it, which
         * read null.
         */
        public int installmentType;
        public String installmentStatus;
        public String conditionObjectStr;
        public String id;
        public String skip;
        public String max;
        public String givesMoney;
        public String payId;
        public String defaultStatus;
        public String incomePaymethodStr;
        public String installmentTypeStr;
        public String money;
        public String installmentStatusStr;
        public String limitNum;
        public String hasFanxianMoney;
        public String hasBenjinMoney;
        public String installmentNum;
    }

    /**
     * A separate type from MoneyBagIncome.ItemGives: here installmentNum is a String and there it
     * is an int, so values cannot be moved between them without conversion.
     */
    public static class ItemGives
    {
        public String id;
        public String walletItemId;
        /**
         * Numeric status code; it reads 0 when unset.
         */
        public int status;
        public String userId;
        public String giveMoney;
        public String fanxinMoney;
        public String money;
        public String recActType;
        public String benjinMoney;
        public String giveType;
        public String walletActName;
        public String installmentNum;
        public String createTime;
        public String walletActItemId;
        public String walletActItemGiveMoney;
        public String giveTime;
        public String giveUpdateTime;
        public String walletId;
        public String walletActId;
        public String walletActItemMoney;
    }
}
