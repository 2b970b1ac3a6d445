/*
 * Brand summary: id, name, logo, info text and brand company id, plus the brand's products as a
 * list of this package's Goods type. ProductsBean and its nested LastUpdateTimeBean form a
 * separate per-product shape that products does not use.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, but serializing an instance also writes every element of products, so it succeeds
 * only if the list and its Goods elements are serializable too.
 */
public class BrandFingerpost implements Serializable {

    public String brandId;
    public String brandName;
    public String brandLogo;
    public String brandInfo;
    public String brandCompanyId;
    /**
     * Goods resolves to the top-level Goods class of this package, since no nested type of that
     * name exists here; it is not ProductsBean.
     */
    public List<Goods> products;

    /**
     * Static nested, so it can be created without a BrandFingerpost instance; unlike the outer
     * class it does not implement Serializable.
     */
    public static class ProductsBean {

        public String goodsId;
        public String goodsName;
        public String measurementUnit;
        public String brandname;
        /**
         * Object-typed fields take whatever value the parser produces, so readers must check the
         * runtime type with instanceof before casting.
         */
        public Object pindanEndDate;
        public Object preEndDate;
        /**
         * Counts, prices and stock figures in this class are Strings, so arithmetic needs parsing
         * first, and the caller must handle a null or non-numeric value.
         */
        public String quantityOrdered;
        public Object finalPaymentDate;
        public String ticketGoogsStatus;
        public String ticketId;
        public String channelId;
        public String channelName;
        public String loginphone;
        public Object firstInsaleTime;
        public String minPrice;
        public String goodStatus;
        public String recommendOrder;
        public String maxprice;
        public String earnest;
        public Object preOrderTime;
        public String remark;
        public String brandId;
        public String province;
        public String totalStock;
        public Object publishDate;
        public String firstcategoryname;
        public String preOrder;
        public String companyId;
        public String categoryOrder;
        /**
         * Unlike the other date fields this one is a structured object whose parts are all
         * Strings.
         */
        public LastUpdateTimeBean lastUpdateTime;
        public String seckillId;
        public String goodDetailImg1;
        public String preEstablishedQuantity;
        public String unitWeight;
        public String goodImg2;
        public String goodImg3;
        public String numFrom2;
        public String goodImg1;
        public String seckillQuotaNumber;
        public String companyname;
        public String city;
        public String girard;
        public String deliverProvice;
        public String id;
        public String seckillEndTime;
        public String deliveryAddress;
        public String price3;
        public String ifDelete;
        public String suggestedPrice;
        public String ifFreePost;
        public String numFrom3;
        public String couponId;
        public String detailDescriptionText;
        public String saleNum;
        public String remStatus;
        public String supplyType;
        public String goodStatusTd;
        public String seckillPrice;
        public String numFrom1;
        public String availableStock;
        public String orderNum;
        public String availableQuantity;
        public Object ifUseTemplate;
        public String seckillStartTime;
        public String categoryId;
        public String ifRecommend;
        public String nowtime;
        public String companyImg;
        public String shareId;
        public String price1;
        public String countMinNum;
        public String price2;
        public String sourceId;
        public Object categoryOrderTime;
        public String detailDescription;
        public String countryImgUrl;
        public String thirdcategoryname;
        public String goodcommentlevel;
        public String goodsAssociatedSort;
        public String singleMinNum;
        public String deliverCity;
        public String secondcategoryname;
        public String freightTemplate;
        public String collect;
        public String freighttempletName;
        public String actid;
        public String actPrice;
        public String area;
        public String bought;
        /**
         * Wildcard lists: elements read back as Object, and nothing except null can be added
         * through these references.
         */
        public List<?> addPName;
        public List<?> brands;
        public List<?> imageDetails;
        public List<?> listPName;
        public List<?> listPValue;
        public List<?> listPriceSection;
        public List<?> listStockDetail;
        public List<?> pNameColor;
        public List<?> pNameSize;

        public static class LastUpdateTimeBean {

            public String year;
            public String date;
            public String hours;
            public String timezoneOffset;
            public String month;
            public String minutes;
            public String seconds;
            public String day;
            public String time;
        }
    }
}
