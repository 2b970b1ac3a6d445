package com.syvatia.shop2.model.cn;

/**
 * 用于 分享-时间加权-零批商品 界面
 */

public class FactoryGoods {


    /** 类型：商品*/
    public static int TYPE_GOODS_SELL = 1;

    /** 商品ID**/
    public String goodsId;

    /** 商品ID*/
    public String sourceId;

    /** 商品名称*/
    public String goodsName;

    /** 商品图**/
    public String goodsImg;

    /** 商品封面图**/
    public String goodImg1;

    /**
     * Differs from CommodityProductDetails: goodStatus counts from 0 here per its comment but from
     * 1 there, and minPrice is a double. Map values when converting.
     */
    public String brandId;

    public String collectId;

    public String companyUserId;

    /** 商品售卖方式( 0:混批 1：单批)**/
    public int supplyType;

    /** 0 正常；1删除*/
    public int ifDelete;

    /** 是否新用户(0:默认旧用户,1:新用户)*/
    public String isNewUser;

    /** 商品销量**/
    public String saleNum;

    /** 定金**/
    public String earnest;

    /** 商品单批起批数量**/
    public String singleMinNum;

    /** 商品单批起批价格**/
    public double minPrice;

    /** 商品混批起批价格**/
    public double minPrice2;

    /** 实体标记**/
    public String objectId;

    public String secondsId;

    /** 质量等级**/
    public String qualityName;

    /** 状态**0待上架；1已上架；2已下架 ; 3审核中 ;4 审核拒绝 **/
    public int goodStatus;

    /** 商品预约量**/
    public String preEstablishedQuantity;

    /** 系统时间**/
    public String systemTime;

    /** 优惠折扣**/
    public String discount;

    /** 活动类型**/
    public String actType;

    /** 商品国家Url**/
    public String countryImgUrl;

    public String actId;

    /** 计量单位**/
    public String measurementUnit;
}
