/*
 * Groups notification items under a time value. The constructor starts data as an empty list, so a
 * new instance is never null there until setData replaces it. Each item is a SystemNotifications
 * with its own getters, setters and toString. The outer toString prints the time and then the
 * list, using each item's own text form.
 */
package com.syvatia.shop2.model.cn;

import java.util.ArrayList;
import java.util.List;

public class SystemNotification {

    /**
     * Public but also wrapped by getTime and setTime, so it can be changed either way.
     */
    public String time;
    /**
     * Package-private with no modifier, and reached from outside the package only through getData
     * and setData.
     */
    List<SystemNotifications> data;

    /**
     * Creates the list up front so that callers can add to getData() at once without a null check.
     */
    public SystemNotification() {
        data = new ArrayList<>() ;
    }

    public List<SystemNotifications> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    /**
     * Stores the reference as given, including null, which would undo the empty list the
     * constructor set.
     */
    public void setData(List<SystemNotifications> data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SystemNotification{" +
                "Time='" + time + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * An inner class that is not static, so creating an item needs an existing SystemNotification,
     * for example outer.new SystemNotifications().
     */
    public class SystemNotifications {
        public String messageTitle;
        public String messageImg;
        public String messageContent;
        public String id;
        public String descriptionText;
        public String goodImg;
        public String activeId;
        public String orderId;

        /**
         * This field and the eight above it are public, yet each also has a getter and a setter.
         */
        public String activityName;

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

        /**
         * Prints the fields alphabetically by name rather than in declaration order. Unset fields
         * show as null.
         */
        @Override
        public String toString() {
            return "SystemNotifications{" +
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
