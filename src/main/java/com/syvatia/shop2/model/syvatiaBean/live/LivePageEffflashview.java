/*
 * Holds one display entry: a url, a jumpObject string, a version string and two int codes, type
 * and showType. Both codes default to 0 when unset, and no method here interprets or validates
 * them, so their meaning lies with the code that reads them.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

/*************************************************************************
 * 说明			直播间广告bean
 *************************************************************************/

public class LivePageEffflashview {

    private String jumpObject;
    private int showType;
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
