/*
 * Describes one wallet transaction or income record as a flat set of public fields with no
 * methods: ids for user, wallet, order and payment, amounts, counts, installment settings,
 * location, time ranges and tallies. Many codes come in pairs, an int field such as incomeType
 * next to a String field ending in Str, and nothing in the class keeps a pair consistent. Amounts
 * are Strings while codes and counts are ints, so an unassigned amount reads null and an
 * unassigned count reads 0.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

// 钱包收益
public class MoneyBagIncome {
    /**
     * Numeric code; it reads 0 both when unset and when the code really is 0, since an int cannot
     * tell the two apart.
     */
    public int transactionType;
    public String id;
    public String userId;
    public String userName;
    public String operator;
    public String walletId;
    public String orderId;
    public String orderNo;
    public String payId;
    public String payInstId;
    public String totalMoney;
    public String money;
    public int rechargeUses;
    public String rechargeDetail;
    /**
     * Payout entries attached to this record, typed with the nested ItemGives below rather than
     * MoneyBagDetails.ItemGives.
     */
    public List<ItemGives> itemGives;
    public int incomeType;
    public String incomeTypeStr;
    public int incomePaymethod;
    public String incomePaymethodStr;
    public int expType;
    public String expTypeStr;
    public int expPaymethod;
    public String expPaymethodStr;
    public String rechargeMoney;
    public String returnMoney;
    public String returnedMoney;
    public String retingMoney;
    public String retedMoney;
    public int returnedNum;
    public int returnNum;
    public int returnStats;
    public int isRepayment;
    public String isRepaymentStr;
    public int repaymentDetail;
    public int retCount;
    public String retMoney;
    public String fanxinMoney;
    public String repaymentDetailStr;

    public int recActType;

    public int giveType;
    public String recActTypeStr;
    public int status;
    public int incexpType;
    public String walletItemId;
    public String startTime;
    public String endTime;
    public String gmoney;
    public String rmoney;
    public String trandTime;

    public int rechargeNum;

    public String createTime;
    public String updateTime;
    public int skip;
    public int wreturnNum;
    public String wreturnMoney;

    /**
     * Start and end bounds kept as plain strings; the class does no parsing and does not check
     * that start comes before end.
     */
    public String createTimeStart;
    public String createTimeEnd;
    public int type;
    public String refundId;

    public String shippingFreight;

    public String freightMoney;

    public String indMoney;
    /**
     * Fields with a numeric suffix, such as indMoney1 and currentMoney1, are independent values;
     * nothing links them to the unsuffixed field of the same name.
     */
    public String indMoney1;
    public String inMoney;
    public int inNum;
    public String isBigMoney;
    public int indNum;
    public String giveMoney;
    public String giveTime;
    public int givedNum;
    public String givedMoney;

    public String sendDetail;

    public String moneyBegin;
    public String moneyEnd;
    public int cityId;
    public String cityName;
    public int provinceId;
    public String provinceName;
    public int areaId;
    public String areaName;
    public String currentMoney;
    public String currentMoney1;

    public int isAct;
    public String loginphone;
    public String benjinMoney;

    public String giveListStr;
    public String givedListStr;

    public int conditionObject;
    public int max;
    public String conditionObjectStr;

    public int installmentInterval;
    public int installmentNum;
    public int installmentRule;
    public int installmentType;
    public String actRuleId;
    public String actRecId;
    public String installmentTypeStr;

    public String installmentRuleStr;
    public int retingCount;

    public int retedCount;

    public String recUserId;

    public int outCount;

    public int outTotalCount;

    public String outTotalMoney;

    /**
     * The in0, in1 and in2 counts and money fields come in matching pairs; each count is an int
     * and each sum a String, so a total across them needs parsing.
     */
    public int in0Count;

    public String in0Money;

    public int in1Count;

    public String in1Money;
    public int in2Count;

    public String in2Money;

    public String outMoney;
    public int inTotalCount;

    public String inTotalMoney;

    /**
     * Static nested payout entry, so it can be created without an outer MoneyBagIncome.
     */
    public static class ItemGives {
        public int status;
        public int installmentNum;
        public String money;
        public int giveType;
        public String walletId;
        public String walletItemId;
        public String fanxinMoney;
        public String userId;
        public String giveMoney;
        public String createTime;
        public int recActType;
        public String id;
        public String benjinMoney;
        public String walletActId;
        public String walletActName;
        public String walletActItemId;
        public String walletActItemMoney;
        public String walletActItemGiveMoney;
        public String giveTime;
        public String giveUpdateTime;
    }



}
