/*
 * Holds a channelId, shopType and shopTypeName string triple. The getter is getShopType, but the
 * setter is named setShopTypeId and toString labels the value shopTypeId. Name-based binding
 * therefore sees two different property names for the one field.
 */
package com.syvatia.shop2.model.cn;

public class Channels {
    String channelId;
    String shopType;
    String shopTypeName;

    public String getChannelId() {
        return channelId;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Writes shopType despite the Id in its name.
     */
    public void setShopTypeId(String shopType) {
        this.shopType = shopType;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    @Override
    public String toString() {
        return "Channels{" +
                "channelId='" + channelId + '\'' +
                ", shopTypeId='" + shopType + '\'' +
                ", shopTypeName='" + shopTypeName + '\'' +
                '}';
    }
}
