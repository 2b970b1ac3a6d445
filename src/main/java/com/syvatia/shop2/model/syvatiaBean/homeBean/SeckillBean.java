/*
 * Holds one flash-sale activity as plain fields with a getter and setter for each, plus the list
 * of DtosBean items that belong to it. The three time values stay strings exactly as set, so any
 * comparison between them is left to callers. Being Serializable, an instance can be written out
 * whole, dtos list included.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀商品
 */
public class SeckillBean implements Serializable{

    private String activityEndTime;

    private String activityStartTime;

    private String activityTypeId;

    private int currentState;

    private List<DtosBean> dtos;

    private String nowTime;

    private int state;

    /**
     * The only field with an explicit start value; a new instance reports 0 until setCountDownTime
     * is called.
     */
    private long countDownTime = 0;;

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public int getCurrentState() {
        return currentState;
    }

    public List<DtosBean> getDtos() {
        return dtos;
    }

    public String getNowTime() {
        return nowTime;
    }

    public int getState() {
        return state;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list show through
     * getDtos.
     */
    public void setDtos(List<DtosBean> dtos) {
        this.dtos = dtos;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setState(int state) {
        this.state = state;
    }

}
