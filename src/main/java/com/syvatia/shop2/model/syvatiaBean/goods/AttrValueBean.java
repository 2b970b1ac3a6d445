/*
 * One selectable attribute value: its display text, its id, and an optional image URL.
 * AttrListBean keeps these in its subAttributeList.
 */
package com.syvatia.shop2.model.syvatiaBean.goods;

import java.io.Serializable;

public class AttrValueBean implements Serializable {

    private String attributeValue;
    private String attributeValueId;
    /**
     * Null when no image was set; callers should check before loading it.
     */
    private String imageUrl;

    public String getAttributeValue() {
        return attributeValue;
    }

    public String getAttributeValueId() {
        return attributeValueId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setAttributeValueId(String attributeValueId) {
        this.attributeValueId = attributeValueId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
