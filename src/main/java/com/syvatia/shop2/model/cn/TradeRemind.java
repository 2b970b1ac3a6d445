/*
 * Holds a time string and a list of reminder records, each a TradeReminds with ten string fields
 * about an activity, a message and an order. The outer object owns the list and starts it empty.
 * Callers read the list with getData or replace it with setData. The nested records are plain
 * getter and setter holders, and both classes build readable text through toString; the outer one
 * embeds the list's own text.
 */
package com.syvatia.shop2.model.cn;

import java.util.ArrayList;
import java.util.List;

public class TradeRemind {
    public String time;
    /**
     * Starts as an empty ArrayList, so a fresh object reports no records rather than null. Passing
     * null to setData makes getData return null.
     */
    List<TradeReminds> data = new ArrayList<>();

    public List<TradeReminds> getData() {
        // Returns the stored list itself, not a copy, so adding to or removing from the result
        // changes this object.
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setData(List<TradeReminds> data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Uses the list's own toString, so two records print as data=[TradeReminds{...},
        // TradeReminds{...}] and an empty list prints as data=[].
        return "TradeRemind{" +
                "Time='" + time + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so each record holds a reference to an enclosing TradeRemind. Code
     * outside the class must create it through one, as in outer.new TradeReminds().
     */
    public class TradeReminds {

        public String activeId;
        public String activityName;
        public String descriptionText;
        public String goodImg;
        public String id;
        public String messageContent;
        public String messageImg;
        public String messageTitle;
        public String orderId;
        public String orderStatus;

        public String getActiveId() {
            return activeId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getDescriptionText() {
            return descriptionText;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public String getId() {
            return id;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageImg() {
            return messageImg;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getOrderId() {
            return orderId;
        }
        public String getOrderStatus(){
            return orderStatus;
        }

        public void setActiveId(String activeId) {
            this.activeId = activeId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setDescriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
        }

        public void setGoodImg(String goodImg) {
            this.goodImg = goodImg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public void setMessageImg(String messageImg) {
            this.messageImg = messageImg;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        @Override
        public String toString() {
            return "TradeReminds{" +
                    "activeId='" + activeId + '\'' +
                    ", activityName='" + activityName + '\'' +
                    ", descriptionText='" + descriptionText + '\'' +
                    ", goodImg='" + goodImg + '\'' +
                    ", id='" + id + '\'' +
                    ", messageContent='" + messageContent + '\'' +
                    ", messageImg='" + messageImg + '\'' +
                    ", messageTitle='" + messageTitle + '\'' +
                    ", orderId='" + orderId + '\'' +
                    '}';
        }
    }
}
