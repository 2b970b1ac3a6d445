/*
 * Holds seventeen string values. Eleven are private fields exposed through getters and setters,
 * and six more are public fields read and written directly. Every value is a String, so arithmetic
 * on any count needs parsing first. toString reports only the eleven accessor-backed fields.
 */
package com.syvatia.shop2.model.cn;

public class UserTop {

    /**
     * These private fields are reached only through the accessor pairs below, and each starts as
     * null.
     */
    private String notPay;
    private String notDelivery;
    private String notReceive;
    private String notRefund;
    private String notComment;
    private String userImg;
    private String finishOrder;
    private String discountCoumponNum;
    private String discountCashNum;
    private String ticketFullNum;
    private String userAddressStatus;

    /**
     * These six are public with no accessors, so callers assign them directly, and toString leaves
     * them out.
     */
    public String vipLevel;
    public String signNum;
    public String walletBalance;
    public String collectNum;
    public String discountNum;
    public String notGroupBuy;
    /**
     * Getters return the stored strings unchanged; a value never set comes back as null, not "0".
     */
    public String getNotPay() {
        return notPay;
    }

    public String getNotDelivery() {
        return notDelivery;
    }

    public String getNotReceive() {
        return notReceive;
    }

    public String getNotRefund() {
        return notRefund;
    }

    public String getNotComment() {
        return notComment;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getFinishOrder() {
        return finishOrder;
    }

    public String getDiscountCoumponNum() {
        return discountCoumponNum;
    }

    public String getDiscountCashNum() {
        return discountCashNum;
    }

    public String getTicketFullNum() {
        return ticketFullNum;
    }

    public String getUserAddressStatus() {
        return userAddressStatus;
    }

    /**
     * Setters accept any string, including null or non-numeric text, without checking.
     */
    public void setNotPay(String notPay) {
        this.notPay = notPay;
    }

    public void setNotDelivery(String notDelivery) {
        this.notDelivery = notDelivery;
    }

    public void setNotReceive(String notReceive) {
        this.notReceive = notReceive;
    }

    public void setNotRefund(String notRefund) {
        this.notRefund = notRefund;
    }

    public void setNotComment(String notComment) {
        this.notComment = notComment;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setFinishOrder(String finishOrder) {
        this.finishOrder = finishOrder;
    }

    public void setDiscountCoumponNum(String discountCoumponNum) {
        this.discountCoumponNum = discountCoumponNum;
    }

    public void setDiscountCashNum(String discountCashNum) {
        this.discountCashNum = discountCashNum;
    }

    public void setTicketFullNum(String ticketFullNum) {
        this.ticketFullNum = ticketFullNum;
    }

    public void setUserAddressStatus(String userAddressStatus) {
        this.userAddressStatus = userAddressStatus;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order and wraps each in quotes. An unset field
        // prints as 'null', so a fresh object yields UserTop{notPay='null', notDelivery='null',
        // ...}.
        return "UserTop{" +
                "notPay='" + notPay + '\'' +
                ", notDelivery='" + notDelivery + '\'' +
                ", notReceive='" + notReceive + '\'' +
                ", notRefund='" + notRefund + '\'' +
                ", notComment='" + notComment + '\'' +
                ", userImg='" + userImg + '\'' +
                ", finishOrder='" + finishOrder + '\'' +
                ", discountCoumponNum='" + discountCoumponNum + '\'' +
                ", discountCashNum='" + discountCashNum + '\'' +
                ", ticketFullNum='" + ticketFullNum + '\'' +
                ", userAddressStatus='" + userAddressStatus + '\'' +
                '}';
    }
}
