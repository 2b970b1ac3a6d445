/*
 * One channel entry: image URL, category name and id, read through getters only. It implements
 * Serializable.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

import java.io.Serializable;

public class ChannelBean implements Serializable {
    private String imgUrl;
    private String categoryName;
    private String id;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }
}
