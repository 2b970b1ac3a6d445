/*
 * Container of three lists: BrandListBean, CompanyListBean and GoodsListBean entries. The brand
 * and company beans declare the same fourteen fields, so one entry of either kind carries the same
 * data. Goods entries are wide, mostly String records. Each goods entry can embed another whole
 * NewSeek through its own brandList field.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class NewSeek implements Serializable {

    public List<BrandListBean> brandList;
    public List<CompanyListBean> companyList;
    public List<GoodsListBean> goodsList;

    /**
     * All fields are Strings apart from approve, the only boolean, which defaults to false.
     */
    public static class BrandListBean {

        public String logoImg;
        public String name;
        public String serviceInfo;
        public String openDate;
        public String companyId;
        public String address;
        public String recentGoods;
        public String brandName;
        public String goodsQuantity;
        public String companyName;
        /**
         * Stringro is kept under this exact name, and the same field appears in CompanyListBean.
         */
        public String Stringro;
        public String storeImg;
        public boolean approve;
        public String brandId;
    }

    /**
     * Field for field the same as BrandListBean, so any change to one shape has to be repeated
     * here to keep them aligned.
     */
    public static class CompanyListBean {

        public String logoImg;
        public String name;
        public String serviceInfo;
        public String openDate;
        public String companyId;
        public String address;
        public String recentGoods;
        public String brandName;
        public String goodsQuantity;
        public String companyName;
        public String Stringro;
        public String storeImg;
        public boolean approve;
        public String brandId;
    }

    /**
     * Nearly every field is a String, counts, prices and times included. soldType is the only int,
     * three fields are wildcard lists, and brandList is a nested NewSeek.
     */
    public static class GoodsListBean {

        public String couponId;
        public String qualityId;
        public String suggestedPrice;
        public String goodsAssociatedSort;
        public String goodsId;
        public String firstInsaleTime;
        public String ifDelete;
        public String goodsImg;
        public String qualityName;
        public String goodStatusTd;
        public String singleMinNum;
        public String saleNum;
        public String recommendOrder;
        public String alarmFlag;
        public String countMinNum;
        public String channelId;
        public String goodsName;
        public String goodsSubName;
        public String city;
        public String updateUserId;
        public String categoryOrder;
        public String quantityOrdered;
        public String detailDescriptionText;
        public String shareId;
        public String measurementUnit;
        public String countryImgUrl;
        public String province;
        public String supplierOrder;
        public String actid;
        public String price1;
        public String price2;
        public String price3;
        public String deliverProvice;
        public String deliverCity;
        public String totalNumber;
        public String totalStock;
        public String actPrice;
        public String supplyType;
        public String earnest;
        public String objectId;
        public String goodImg2;
        public String limitFlag;
        public String hasSetSample;
        public String companyname;
        public String preEndDate;
        public String commissionPrice;
        public String channelName;
        public String bought;
        public String goodImg3;
        public String companyUserId;
        public String qualityCaption;
        public String minEarnestAmount;
        public String pindanEndDate;
        public String alarmTotalValue;
        public String numFrom1;
        public String numFrom2;
        /**
         * minPrice and minprice are separate fields that differ only in case. Each is read and
         * written on its own, so setting one leaves the other unchanged.
         */
        public String minPrice;
        public String numFrom3;
        public String preOrder;
        public String preOrderTime;
        public String supplierOrderTime;
        public String nowtime;
        public String collect;
        public String companyId;
        public String area;
        public String sourceId;
        public String minprice;
        /**
         * The only numeric field in this bean. It reads 0 when no value was supplied.
         */
        public int soldType;
        public String minTotalAmount;
        public String isActivity;
        /**
         * Wildcard lists: elements come back as Object and need casts before use.
         */
        public List<?> addPName;
        public List<?> brands;
        public List<?> freighttemplets;
        /**
         * Shares the name of the outer brandList but is typed as a whole NewSeek, so one goods
         * entry can carry its own brand, company and goods lists.
         */
        public NewSeek brandList;
        public String categoryOrderTime;
        public String goodImg1;
        public String orderNum;
        public String seckillEndTime;
        public String seckillId;
        public String seckillPrice;
        public String seckillQuotaNumber;
        public String seckillStartTime;
        public String totalCount;
    }
}
