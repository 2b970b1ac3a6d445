/*
 * Holds one campaign record: its title, images, type, id and timing strings, plus a goods list and
 * a total count. Most fields are package-private behind getter/setter pairs. activitiesEndsStr,
 * activitiesTimeStr, headUrl, imgUrls and totalCount are public with no accessors, so callers read
 * and write them directly. The class is Serializable, and every value it holds is a String, a list
 * or an int.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class Campaign_Act implements Serializable {

    public String activitiesEndsStr ;
    String activitiesId;
    String activitiesImage;
    public String activitiesTimeStr;
    String activitiesTitle;
    String activitiesType ;
    String id;
    public String headUrl;
    public List<String> imgUrls;

    public String getActivitiesId() {
        return activitiesId;
    }

    public String getActivitiesImage() {
        return activitiesImage;
    }

    public String getActivitiesSubTitle() {
        return activitiesSubTitle;
    }

    public String getActivitiesTitle() {
        return activitiesTitle;
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getId() {
        return id;
    }

    /**
     * The element type is the goods entry nested in NewSeek, so this list holds that class's goods
     * records and not a type of its own.
     */
    public List<NewSeek.GoodsListBean> getList() {
        return list;
    }

    public String getNowTimeStr() {
        return nowTimeStr;
    }

    public String getSaleImage() {
        return saleImage;
    }

    public String getSaleTitle() {
        return saleTitle;
    }

    public String getSort() {
        return sort;
    }

    public void setActivitiesId(String activitiesId) {
        this.activitiesId = activitiesId;
    }

    public void setActivitiesImage(String activitiesImage) {
        this.activitiesImage = activitiesImage;
    }

    public void setActivitiesSubTitle(String activitiesSubTitle) {
        this.activitiesSubTitle = activitiesSubTitle;
    }

    public void setActivitiesTitle(String activitiesTitle) {
        this.activitiesTitle = activitiesTitle;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<NewSeek.GoodsListBean> list) {
        this.list = list;
    }

    public void setNowTimeStr(String nowTimeStr) {
        this.nowTimeStr = nowTimeStr;
    }

    public void setSaleImage(String saleImage) {
        this.saleImage = saleImage;
    }

    public void setSaleTitle(String saleTitle) {
        this.saleTitle = saleTitle;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * These fields are declared after the methods, but they are the ones the getters and setters
     * above read and write; where a field sits in the class does not change that.
     */
    String nowTimeStr;
    String saleImage;
    String saleTitle;
    String sort;

    List<NewSeek.GoodsListBean> list ;
    /**
     * Nothing here derives this count from list.size(); it is set independently of the list and
     * may differ from it.
     */
    public int totalCount;

    /**
     * Covers every field except headUrl, imgUrls and totalCount, and prints list through its
     * elements' own toString.
     */
    @Override
    public String toString() {
        return "Campaign_Act{" +
                "activitiesEndsStr='" + activitiesEndsStr + '\'' +
                ", activitiesId='" + activitiesId + '\'' +
                ", activitiesImage='" + activitiesImage + '\'' +
                ", activitiesTimeStr='" + activitiesTimeStr + '\'' +
                ", activitiesTitle='" + activitiesTitle + '\'' +
                ", activitiesType='" + activitiesType + '\'' +
                ", id='" + id + '\'' +
                ", nowTimeStr='" + nowTimeStr + '\'' +
                ", saleImage='" + saleImage + '\'' +
                ", saleTitle='" + saleTitle + '\'' +
                ", sort='" + sort + '\'' +
                ", list=" + list +
                ", headerImage='" + headerImage + '\'' +
                ", activitiesSubTitle='" + activitiesSubTitle + '\'' +
                '}';
    }

    /**
     * headerImage and activitiesSubTitle are declared last, yet they back getHeaderImage and
     * getActivitiesSubTitle above.
     */
    String headerImage;

    String activitiesSubTitle ;

}
