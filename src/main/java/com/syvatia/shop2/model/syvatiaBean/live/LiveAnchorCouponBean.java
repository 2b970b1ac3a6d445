/*
 * Holds one coupon record: amounts, limits, counts, status codes and validity window, each with a
 * plain getter and setter. Money amounts and the validity times are kept as strings, not numbers
 * or dates, so any arithmetic or time comparison must parse them first. Nothing here checks counts
 * against limits or interprets the status values.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

/**
 * 主播可领取的优惠券
 */
public class LiveAnchorCouponBean {

    /**
     * alreadyGetNum : 100
     * conditionMoney : 0.0
     * describe : 无门槛
     * goodType : 0
     * limitEveryoneNum : 1
     * ticketId : 66
     * ticketMoney : 5.00
     * ticketName : 优惠券
     * ticketNum : 0
     * ticketStatus : 1
     * userGotTicketNum : 0
     * userTicketStatus : 1
     * validEndTime :
     * validStartTime :
     */

    private int alreadyGetNum;
    /**
     * A string rather than a number; the sample shows a decimal form, so it must be parsed before
     * any numeric use.
     */
    private String conditionMoney;
    private String describe;
    private int goodType;
    private int limitEveryoneNum;
    /**
     * A String here, unlike the long ids of ImGoodBean, so numeric ids arrive as text.
     */
    private String ticketId;
    private String ticketMoney;
    private String ticketName;
    /**
     * The count fields are ints with no bounds; nothing keeps userGotTicketNum within
     * limitEveryoneNum or alreadyGetNum within ticketNum.
     */
    private int ticketNum;
    /**
     * ticketStatus and userTicketStatus are plain int codes; this class attaches no meaning to
     * them.
     */
    private int ticketStatus;
    private int userGotTicketNum;
    private int userTicketStatus;
    /**
     * Validity times may be empty strings, as in the sample, so callers must handle that before
     * parsing.
     */
    private String validEndTime;
    private String validStartTime;

    /**
     * Accessors in alphabetical order; getters return fields unchanged and setters assign without
     * checks.
     */
    public int getAlreadyGetNum() {
        return alreadyGetNum;
    }

    public String getConditionMoney() {
        return conditionMoney;
    }

    public String getDescribe() {
        return describe;
    }

    public int getGoodType() {
        return goodType;
    }

    public int getLimitEveryoneNum() {
        return limitEveryoneNum;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketMoney() {
        return ticketMoney;
    }

    public String getTicketName() {
        return ticketName;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public int getUserGotTicketNum() {
        return userGotTicketNum;
    }

    public int getUserTicketStatus() {
        return userTicketStatus;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setAlreadyGetNum(int alreadyGetNum) {
        this.alreadyGetNum = alreadyGetNum;
    }

    public void setConditionMoney(String conditionMoney) {
        this.conditionMoney = conditionMoney;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public void setLimitEveryoneNum(int limitEveryoneNum) {
        this.limitEveryoneNum = limitEveryoneNum;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketMoney(String ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setUserGotTicketNum(int userGotTicketNum) {
        this.userGotTicketNum = userGotTicketNum;
    }

    public void setUserTicketStatus(int userTicketStatus) {
        this.userTicketStatus = userTicketStatus;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }
}
