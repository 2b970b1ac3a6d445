/*
 * Holds one advertisement entry as a plain, mutable, serializable bean with two int codes and
 * three strings. Each setter stores its argument as given, without checks, and fields never set
 * read back as null or 0.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

import java.io.Serializable;

public class AdvertistingBean implements Serializable{
    private String jumpObject;
    /**
     * showType and type are separate ints that nothing in this class relates to each other. Both
     * read 0 until set.
     */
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
