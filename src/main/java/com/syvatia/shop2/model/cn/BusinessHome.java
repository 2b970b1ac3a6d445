/*
 * Store home page record: brand and company ids, follower and brand counts, store profile fields,
 * notice entries and the store's brands, each brand carrying its own goods thumbnails. All four
 * types here implement Serializable, so the whole graph can be serialized when the list
 * implementations are serializable too.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class BusinessHome implements Serializable {
    public String brandId;
    public String companyId;
    public String companyUserId;
    public String collectedNum; // 关注商品
    public String brandNum; // 品牌数量//预览品牌
    public int recentGoods; //近一个月商品

    public String address;
    public boolean approve;
    public int goodsQuantity;
    public String intro;
    public String logoImg;
    public String brandName;
    public String openDate;
    public String serviceInfo;
    public String storeImg;
    public String companyName ;
    //品牌馆需要的字段
    public String name;//商家名称
    /**
     * An int, so an unset value reads 0, which matches neither 1 nor 2 above.
     */
    public int ifhasTicket;//1 表示购物券活动  2代表  包邮
    public String actFullInfo;
    public List<CompanyNoticeDTOs> companyNoticeDTOs;

    public List<Brands> brands; //品牌集合

    public static class CompanyNoticeDTOs implements Serializable {
        public String noticeId;
        public String title;
    }

    /**
     * Static nested, so instances need no BusinessHome; its flags and ids are Strings throughout,
     * except ifhasSeen.
     */
    public static class Brands implements Serializable{
        public String id;
        public String brandStatus;
        public String brandLogoImg;
        public String storeName;
        public String sort;
        public String startTime;
        public String countryId;
        public String companyId;
        public String channelId;
        public String categoryName;
        public String tempSuppierId;
        public String ifDeleted;
        public String firstPinyin;
        public String suppierName;
        public String trademarkType;
        public String categoryId;
        public String brandId;
        public String companyBrand;
        public String loginphone;
        public String brandLogoRecommend;
        public String companyBrandId;
        public String areaLimit;//区域限购
        public String recommendType;//是否推荐（由区域决定）
        public String brandCompanyId;//合作商品牌店id
        public String suppierId;
        public String country;
        public String brandChName;
        public String endTime;
        public String brandLogoImgNew;
        public String brandEnName;
        public String brandChToEnName;
        public String belongCountry;//品牌所属国家id，属性没有
        public String brandType;//品牌类型，属性没有
        public String businessType;//业务类型，属性没有
        public String isRecommend;
        public String count;
        public int ifhasSeen;//判断是否被关注
        public String seenNum;//关注数量
        /**
         * Inside this class, Goods names the nested BusinessHome.Goods below, which shadows any
         * same-named type in the package, so each entry carries only a goods id and image.
         */
        public List<Goods> goods;
    }

    /**
     * Outside this class it must be written BusinessHome.Goods.
     */
    public static class Goods implements Serializable{
        public String goodId;//商品ID
        public String goodImg;//商品图
    }


}
