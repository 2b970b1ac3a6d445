/*
 * Holds one banner ad for the personal page: a jump target, two int kinds, a url and a version
 * string, with plain accessors and a debug toString.
 */
package com.syvatia.shop2.model.syvatiaBean.Personal;

/**
 * 我的页面Banner实体
 */

public class MyPicAdBean {

    private String jumpObject;
    private int showType;
    private int type;
    private String url;
    /** 广告版本号 */
    private String version;

    public String getJumpObject() {
        return jumpObject;
    }

    public int getShowType() {
        return showType;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setJumpObject(String jumpObject) {
        this.jumpObject = jumpObject;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not; an unset url prints as
        // url='null', because string concatenation turns null into the text null.
        return "MyPicAdBean{" +
                "jumpObject='" + jumpObject + '\'' +
                ", showType=" + showType +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
