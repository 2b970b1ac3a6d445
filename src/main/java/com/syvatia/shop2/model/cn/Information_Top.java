/*
 * Holds one top-listed item as content text, an image reference and a uuid, with accessors and a
 * toString that prints all three.
 */
package com.syvatia.shop2.model.cn;

public class  Information_Top {

    private String context;
    private String imgUrl;
    private String uuid;


    public String getContext() {
        return context;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "Information_Top{" +
                "context='" + context + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
