/*
 * Groups two lists, each with a getter and setter: shopTypes holds Channels entries and channels
 * holds PrimaryBusiness entries. Both are null until set.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class ChannelsAndShopTypes {
    List<Channels> shopTypes;
    List<PrimaryBusiness> channels;

    public List<PrimaryBusiness> getChannels() {
        return channels;
    }

    public List<Channels> getShopTypes() {
        return shopTypes;
    }

    public void setChannels(List<PrimaryBusiness> channels) {
        this.channels = channels;
    }

    public void setShopTypes(List<Channels> shopTypes) {
        this.shopTypes = shopTypes;
    }

    /**
     * Prints each list through its elements' own toString.
     */
    @Override
    public String toString() {
        return "ChannelsAndShopTypes{" +
                "shopTypes=" + shopTypes +
                ", channels=" + channels +
                '}';
    }
}
