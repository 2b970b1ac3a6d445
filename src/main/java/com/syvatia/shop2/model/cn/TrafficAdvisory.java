/*
 * Holds a time string and a list of advisory records, each a TrafficAdvisorys with eight string
 * fields read and written through plain accessors. The outer object owns the list, which starts
 * empty and can be replaced with setData. Neither class overrides toString, so printing either one
 * gives Object's default class-name-and-hash text.
 */
package com.syvatia.shop2.model.cn;

import java.util.ArrayList;
import java.util.List;

public class TrafficAdvisory {
    public String time;

    /**
     * Initialised to an empty ArrayList, so a fresh object reports no records rather than null.
     * setData or same-package code can still replace it, including with null.
     */
    List<TrafficAdvisorys> data = new ArrayList<>();

    public List<TrafficAdvisorys> getData() {
        // Returns the stored list itself, so changes made through the result show up in this
        // object.
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setData(List<TrafficAdvisorys> data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A non-static inner class, so each advisory keeps a reference to its enclosing
     * TrafficAdvisory. It must be created from one, as in outer.new TrafficAdvisorys().
     */
    public class TrafficAdvisorys {
        public String activeId;
        public String activityName;
        public String descriptionText;
        public String goodImg;
        public String id;
        public String messageContent;
        public String messageImg;
        public String messageTitle;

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
    }

}
