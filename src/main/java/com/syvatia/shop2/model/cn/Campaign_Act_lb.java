/*
 * Models one coupon row: amounts, conditions, validity times, claim counts and statuses, plus its
 * tier entries in fullList. Almost every value is a String; only alreadyGetNum and ticketNum are
 * ints. As a ViewTypeItem, it answers getViewType by parsing validEndTime and newDate. It returns
 * 0 only while the end lies ahead and ticketUseStatus is "0", and 1 otherwise. Both time strings
 * must be set in yyyy-MM-dd HH:mm:ss form before the view type is asked for; if either is missing
 * or malformed, the item falls to type 1.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Campaign_Act_lb implements ViewTypeItem,Serializable {
    public int alreadyGetNum;
    public String byType;

    public String conditionMoney;
    public String conditionObject;
    public String createUser;
    public String freeExpressStatus;
    public String fullCouponType;
    public List<FullList> fullList;

    /**
     * Non-static inner class: each FullList instance belongs to an enclosing Campaign_Act_lb, so
     * building one outside the outer class needs an outer instance (outer.new FullList()). It
     * carries one fullList entry with its own conditionMoney, couponMoney and status strings.
     */
    public class FullList implements Serializable {
        public String conditionMoney;
        public String conditionNewUserStatus;
        public String couponMoney;
        public String eareStr;
        public String freeFreightStatus;
        public String id;
        public List<String> promoActFullFreights;
        public String promoActId;
        public String sealRoofStatus;
        public String sort;
        public String useKnow;
    }
    public String goodType;
    public String goodsId;
    public String limitEveryoneNum;
    public String newDate;
    /**
     * This has the same name and type as FullList.promoActFullFreights; this one belongs to the
     * coupon itself, the other to each entry of fullList.
     */
    public List<String> promoActFullFreights;
    public String skipType;
    public String supplierName;
    public String ticketDefaultStatus;
    public String ticketId;
    public String ticketImgUrl;
    public String ticketMoney;
    public String ticketName;
    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * ticketNum is an int, while userTicketNum and limitEveryoneNum are strings, so numeric work
     * on those needs parsing first.
     */
    public int ticketNum;
    public String ticketRemark;
    public String ticketSource;
    public String ticketStatus;
    public String ticketType;
    // An absent use status reads as "0" (unused), as the int statuses of the other coupon models do.
    public String ticketUseStatus = "0";
    public String ticketUserGetStatus;
    public String useKnow;
    public String userTicketId;
    public String userTicketNum;
    /**
     * getViewType reads only validEndTime and newDate; validStartTime is stored but plays no part
     * in the view type.
     */
    public String validEndTime;
    public String validStartTime;

    public int getAlreadyGetNum() {
        return alreadyGetNum;
    }

    public String getByType() {
        return byType;
    }

    public String getConditionMoney() {
        return conditionMoney;
    }

    public String getConditionObject() {
        return conditionObject;
    }

    public String getFreeExpressStatus() {
        return freeExpressStatus;
    }

    public String getFullCouponType() {
        return fullCouponType;
    }

    public String getGoodType() {
        return goodType;
    }

    public String getLimitEveryoneNum() {
        return limitEveryoneNum;
    }

    public String getNewDate() {
        return newDate;
    }

    public String getTicketDefaultStatus() {
        return ticketDefaultStatus;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketImgUrl() {
        return ticketImgUrl;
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

    public String getTicketRemark() {
        return ticketRemark;
    }

    public String getTicketSource() {
        return ticketSource;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTicketUseStatus() {
        return ticketUseStatus;
    }

    public String getTicketUserGetStatus() {
        return ticketUserGetStatus;
    }

    public String getUseKnow() {
        return useKnow;
    }

    public String getUserTicketId() {
        return userTicketId;
    }

    public String getUserTicketNum() {
        return userTicketNum;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    /**
     * Returns 0 when validEndTime lies at least one whole second after newDate and ticketUseStatus
     * is "0", and 1 otherwise. Example: newDate 10:00:00 and validEndTime 10:01:30 on the same day
     * give a gap of 90, so an unused coupon gets 0. The same times with status "1" give 1, and so
     * does an end time equal to newDate.
     */
    @Override
    public int getViewType(){
        //优惠券-领取页面进行时间的判断
        // 有效结束时间
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays 0 if either parse throws, which sends the item to view type 1 below.
        long validStartTime_l = 0;
        try {
            // An unparseable end time or newDate throws here, and the catch below handles it.
            Date sd = s.parse(this.validEndTime);
            Date newDateD = s.parse(this.newDate);
            // The millisecond difference divided by 1000 truncates toward zero. With seconds-only
            // times, the difference is already whole seconds, e.g. 90000 ms gives 90. An end time
            // before newDate gives a negative gap.
            validStartTime_l = (sd.getTime() - newDateD.getTime())/1000;
        } catch (Exception e) {
            // The exception is printed and swallowed, so getViewType never throws because of a bad
            // time string.
            e.printStackTrace();
        }

        // ticketUseStatus is read only when the gap is positive; it is "0" unless the server sends one.
        if(validStartTime_l > 0 && ticketUseStatus.equals("0")){
            return 0;
        }else{
            return 1;
        }

    }

    public void setAlreadyGetNum(int alreadyGetNum) {
        this.alreadyGetNum = alreadyGetNum;
    }

    public void setByType(String byType) {
        this.byType = byType;
    }

    public void setConditionMoney(String conditionMoney) {
        this.conditionMoney = conditionMoney;
    }

    public void setConditionObject(String conditionObject) {
        this.conditionObject = conditionObject;
    }

    public void setFreeExpressStatus(String freeExpressStatus) {
        this.freeExpressStatus = freeExpressStatus;
    }

    public void setFullCouponType(String fullCouponType) {
        this.fullCouponType = fullCouponType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public void setLimitEveryoneNum(String limitEveryoneNum) {
        this.limitEveryoneNum = limitEveryoneNum;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public void setTicketDefaultStatus(String ticketDefaultStatus) {
        this.ticketDefaultStatus = ticketDefaultStatus;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketImgUrl(String ticketImgUrl) {
        this.ticketImgUrl = ticketImgUrl;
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

    public void setTicketRemark(String ticketRemark) {
        this.ticketRemark = ticketRemark;
    }

    public void setTicketSource(String ticketSource) {
        this.ticketSource = ticketSource;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTicketUseStatus(String ticketUseStatus) {
        this.ticketUseStatus = ticketUseStatus;
    }

    public void setTicketUserGetStatus(String ticketUserGetStatus) {
        this.ticketUserGetStatus = ticketUserGetStatus;
    }

    public void setUserTicketId(String userTicketId) {
        this.userTicketId = userTicketId;
    }

    public void setUserTicketNum(String userTicketNum) {
        this.userTicketNum = userTicketNum;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }
}
