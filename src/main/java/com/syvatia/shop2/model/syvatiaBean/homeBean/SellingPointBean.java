/*
 * Holds one selling-point block as plain fields: display colours and opacity, header and image
 * URLs, an id and name, a DtosBean list, and its timing. Timing is stored twice, as strings
 * (startTime, endTime, currentDate) and as long millisecond values (startMillis, endMillis,
 * curentMillis). Nothing in the class ties the two forms together, so a caller that sets one must
 * set the other itself. Every accessor just stores or returns its field.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

import java.io.Serializable;
import java.util.List;

public class SellingPointBean implements Serializable{

    private String bgColor;

    /**
     * A double, unlike the string colours; no range is enforced, so whatever value is set is
     * returned unchanged.
     */
    private double colorOpacity;

    /**
     * The same spelling is used by getCurentMillis and setCurentMillis; keep all three in step if
     * it is ever changed.
     */
    private long curentMillis;

    private String currentDate;

    private List<DtosBean> dtos;

    private long endMillis;

    private String endTime;

    private String headUrl;

    private String id;

    private String imgUrl;

    private String name;

    /**
     * A long like the millisecond fields, but it is stored and returned as set, with no link to
     * them computed here.
     */
    private long showTimeValue;

    private long startMillis;

    private String startTime;

    private String timeBgColor;

    public String getBgColor() {
        return bgColor;
    }

    public double getColorOpacity() {
        return colorOpacity;
    }

    public long getCurentMillis() {
        return curentMillis;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public List<DtosBean> getDtos() {
        return dtos;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public long getShowTimeValue() {
        return showTimeValue;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeBgColor() {
        return timeBgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setColorOpacity(double colorOpacity) {
        this.colorOpacity = colorOpacity;
    }

    public void setCurentMillis(long curentMillis) {
        this.curentMillis = curentMillis;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setDtos(List<DtosBean> dtos) {
        this.dtos = dtos;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowTimeValue(long showTimeValue) {
        this.showTimeValue = showTimeValue;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeBgColor(String timeBgColor) {
        this.timeBgColor = timeBgColor;
    }

}
