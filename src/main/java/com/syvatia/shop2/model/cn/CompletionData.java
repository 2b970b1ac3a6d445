/*
 * Gathers a store's profile: owner and channel identity, contact phones, an address split into
 * province, city and area IDs with their names, a delivery address, store images and a nested
 * shop-info record. Region IDs, companyId and type are ints while names stay Strings, so an unset
 * ID reads as 0 while an unset name reads as null. ImagesListBean and ShopInfoBean are static
 * nested classes, so either can be built without a CompletionData instance.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class CompletionData {


    /**
     * 店铺名
     */
    public String storeName;
    /**
     * 供应商id
     */
    public int companyId;
    /**
     * 渠道id
     */
    public String channelId;
    /**
     * 渠道名
     */
    public String channelName;

    public String channelImage;

    public String userId;

    public String userName;
    public String companyPhones;
    /**
     * 详细地址
     */
    public String addressDetail;

    public String isverify;
    /**
     * 店铺类别
     */
    public int type;
    /**
     * 省id
     */
    public int provinceId;

    public String provinceName;
    /**
     * 市id
     */
    public int cityId;

    public String cityName;
    /**
     * 区id
     */
    public int areaId;

    public String areaName;
    public String loginphone;
    /**
     * 介绍人手机
     */
    public String introducerPhone;
    /**
     * 发货详细地址
     */
    public String deliverAddrDetail;
    /**
     * 店铺图片
     */
    public List<ImagesListBean> images;
    /**
     * 店铺信息
     */
    public ShopInfoBean shopInfo;

    public static class ShopInfoBean {

        public String shopId;
        public String shopType;
        public String shopSize;
        public String shopArea;
        public String mainBrand;
        public String yearTurnover;

    }


    public static class ImagesListBean {

        public String imageUrl;
        /**
         * A long, unlike the int region IDs in the outer class.
         */
        public long shopTypeId;
        public String eName;

    }
}
