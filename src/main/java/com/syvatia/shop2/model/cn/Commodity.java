/*
 * Describes one advertisement: the brand company behind it, its image, slogan and target URL, a
 * hit count, an end time and a newTime stamp. Every value, including the hit count and both times,
 * is a String, so counting or date comparison must parse it first. The fields are public and also
 * exposed through setters that store values unchanged.
 */
package com.syvatia.shop2.model.cn;

public class Commodity {

    public String adBrandCompany;
    public String adEndTime;
    public String adHits;
    public String adImg;
    public String adSlogan;
    public String adUrl;
    public String newTime;

    public String getAdBrandCompany() {
        return adBrandCompany;
    }

    public void setAdBrandCompany(String adBrandCompany) {
        this.adBrandCompany = adBrandCompany;
    }

    public String getAdEndTime() {
        return adEndTime;
    }

    public void setAdEndTime(String adEndTime) {
        this.adEndTime = adEndTime;
    }

    public String getAdHits() {
        return adHits;
    }

    public void setAdHits(String adHits) {
        this.adHits = adHits;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public String getAdSlogan() {
        return adSlogan;
    }

    public void setAdSlogan(String adSlogan) {
        this.adSlogan = adSlogan;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    /**
     * Prints every field quoted in declaration order; a null field appears as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "Commodity{" +
                "adBrandCompany='" + adBrandCompany + '\'' +
                ", adEndTime='" + adEndTime + '\'' +
                ", adHits='" + adHits + '\'' +
                ", adImg='" + adImg + '\'' +
                ", adSlogan='" + adSlogan + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", newTime='" + newTime + '\'' +
                '}';
    }
}
