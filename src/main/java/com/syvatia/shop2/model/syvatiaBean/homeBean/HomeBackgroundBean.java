/*
 * Holds one background setting: an image URL, a font colour, start and end times as strings, and
 * animation, duration and status as numbers. The bean compares nothing, so it neither checks that
 * startTime precedes endTime nor relates duration to those times.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

public class HomeBackgroundBean {

    private int animation;
    private String bgImgUrl;
    /**
     * duration is a long, unlike the int animation and status fields, so it can hold values beyond
     * the int range. It defaults to 0.
     */
    private long duration;
    private String endTime;
    private String fontColor;
    private String startTime;
    /**
     * status and animation are int codes read back exactly as set. Unset values read 0.
     */
    private int status;

    public int getAnimation() {
        return animation;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
