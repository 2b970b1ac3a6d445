/*
 * Holds one coupon tied to a goods item: validity start and end, goods id, image and price, a
 * condition amount, a ticket amount, an int ticket type and a ticket id. Every field has a getter
 * and a setter, and every value except ticketType is a string.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveMessageCouponBean {
    /**
     * Start and end times are stored as text, so checking whether a coupon is currently valid
     * means parsing both first.
     */
    private String validStartTime;
    private String validEndTime;
    private String goodsId;
    private String goodsImg;
    /**
     * Amounts are strings. To test a condition of "100" against a price of "99.5", parse both to
     * numbers, because a string compare ranks "99.5" above "100".
     */
    private String conditionMoney;
    private String ticketMoney;
    private String goodsPrice;
    private int ticketType;
    private String ticketId;

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getConditionMoney() {
        return conditionMoney;
    }

    public void setConditionMoney(String conditionMoney) {
        this.conditionMoney = conditionMoney;
    }

    public String getTicketMoney() {
        return ticketMoney;
    }

    public void setTicketMoney(String ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
