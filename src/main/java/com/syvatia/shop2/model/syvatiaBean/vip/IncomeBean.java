/*
 * Mutable holder for earnings totals, today's counts and today's amounts. Every value is kept as a
 * String and passed through its getter and setter unchanged.
 */
package com.syvatia.shop2.model.syvatiaBean.vip;

/**
 * 闲客收益返回数据
 */
public class IncomeBean {

    /**
     * The money fields are text, so adding two of them with + joins the strings: "1.5" + "2" gives
     * "1.52". Parse them, for example to BigDecimal, before summing.
     */
    private String totalCashMoney;
    private String totalAllowanceMoney;
    private String monthMoney;
    private String usableCashMoney;
    /**
     * The counts are text too. Compared as strings, "10" comes before "9", so parse them before
     * ordering or comparing.
     */
    private String totalUserNum;
    private String todayOrderNum;
    private String todayVipNum;
    private String todayNoneNum;
    /**
     * The three today-money fields are stored independently; nothing here derives one from the
     * others, so they can disagree if they are set inconsistently.
     */
    private String todayPreMoney;
    private String todaySettlementMoney;
    private String todayUsableMoney;

    /**
     * The accessors are grouped alphabetically rather than in field order; each returns or
     * replaces one field without checks.
     */
    public String getMonthMoney() {
        return monthMoney;
    }

    public String getTodayNoneNum() {
        return todayNoneNum;
    }

    public String getTodayOrderNum() {
        return todayOrderNum;
    }

    public String getTodayPreMoney() {
        return todayPreMoney;
    }

    public String getTodaySettlementMoney() {
        return todaySettlementMoney;
    }

    public String getTodayUsableMoney() {
        return todayUsableMoney;
    }

    public String getTodayVipNum() {
        return todayVipNum;
    }

    public String getTotalAllowanceMoney() {
        return totalAllowanceMoney;
    }

    public String getTotalCashMoney() {
        return totalCashMoney;
    }

    public String getTotalUserNum() {
        return totalUserNum;
    }

    public String getUsableCashMoney() {
        return usableCashMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setTodayNoneNum(String todayNoneNum) {
        this.todayNoneNum = todayNoneNum;
    }

    public void setTodayOrderNum(String todayOrderNum) {
        this.todayOrderNum = todayOrderNum;
    }

    public void setTodayPreMoney(String todayPreMoney) {
        this.todayPreMoney = todayPreMoney;
    }

    public void setTodaySettlementMoney(String todaySettlementMoney) {
        this.todaySettlementMoney = todaySettlementMoney;
    }

    public void setTodayUsableMoney(String todayUsableMoney) {
        this.todayUsableMoney = todayUsableMoney;
    }

    public void setTodayVipNum(String todayVipNum) {
        this.todayVipNum = todayVipNum;
    }

    public void setTotalAllowanceMoney(String totalAllowanceMoney) {
        this.totalAllowanceMoney = totalAllowanceMoney;
    }

    public void setTotalCashMoney(String totalCashMoney) {
        this.totalCashMoney = totalCashMoney;
    }

    public void setTotalUserNum(String totalUserNum) {
        this.totalUserNum = totalUserNum;
    }

    public void setUsableCashMoney(String usableCashMoney) {
        this.usableCashMoney = usableCashMoney;
    }


}
