/*
 * Stores one banner item: image url, a version string, a jump object and two int codes for link
 * type and display style. Getters and setters only copy values, and both codes start at 0 when
 * unset.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

public class FunBannerBean {
    /**
     * jumpObject : string  跳转对象
     * showType : int  外链展示方式（1：优惠券 2：底部面板）
     * type : int  类型（1：内链 2:：外链）
     * url : string  图片地址
     * version : string  版本
     */

    private String jumpObject;
    private int showType;
    /**
     * type uses 1 and 2 as its documented codes, so the default of 0 matches neither. showType,
     * the display style for the external case, likewise reads 0 unless set.
     */
    private int type;
    private String url;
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
}
