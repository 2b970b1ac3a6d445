/*
 * Holds one product shown below an event area, flattened into public fields: identity and images,
 * shipping origin and import details, presale, flash-sale and sample settings, wholesale minimums
 * and mixed-batch rules, and stock and sales counts. Prices and dates are mostly Strings while
 * counts and flags are ints, so an unset count reads 0 while an unset price reads null. Several
 * lists are List<?> and orderNumAndPriceBySku is a plain Object, so their element shape depends on
 * whatever fills them.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

/**
 * 活动专区下边的商品
 */
public class EventShopBottom implements Serializable {

    public String goodsId; // 商品id／唯一标记
    public String goodsName; // 商品名称
    public String goodsImg; // 商品图
    public String companyId; // 厂家id
    public String brandId; // 品牌id
    /**
     * An int code like ifDelete, so an absent value reads as 0.
     */
    public int goodStatus;
    public String goodImg1; // 商品封面图
    public String companyImg; // 厂家封面图
    public String goodCommentLevel;
    public int ifDelete;
    public String deliverProvice; // 发货地址
    public String nativeCountry; // 原产国
    public String importPort; // 进口港口

    public int crossBorderType;//0-非跨境   1-跨境
    public String countryImgUrl;
    public String customsTax;//进口税率
    public String freighttemplet;
    public String importTax; // 进口关税
    public String companyName; // 厂商名称



    public String actId;
    public int actType;
    public String actPrice;



    public String preEndDate;
    public String preStartDate;

    public int preEstablishedQuantity;
    public int unitWeight; // 商品单位重量
    public String measurementUnit; // 商品计量单位


    public int singleMinNum; // 零售最小起批量
    public String suggestedPrice; // 零售价
    /**
     * An int, while minEarnestAmount, described the same way, is a String amount; the two are
     * separate fields.
     */
    public int earnest; // 消费者定金
    public String minEarnestAmount; // 消费者定金
    public String minTotalAmount; // 批发定金
    public String minPrice;
    public String storeMixedMoney; // 单品混批总价
    public int storeMixedNum;
    public String itemMixedMoney; // 规格混批总价
    public int itemMixedNum;
    public String itemMixedDesc;//(不显示)
    public String storeMixedDesc;
    public int storeMixedFlag;
    public int itemMixedFlag;
    /**
     * Stored as an int here, unlike the String presale dates beside it.
     */
    public int mimimumOrderQuantity; //预计成团数量
    public int minQuantity;//批发起批量
    public String quantityOrdered;//（不显示）购物车拼单
    public int recommendOrder;//推荐

    public String secondsId;
    public String secondsStartTime;
    public String secondsEndTime;
    public String seckillStartTime;
    public int seckillQuotaNumber;
    public String seckillEndTime;
    public String seckillId;
    public String seckillPrice;
    public String shareId;



    public String sampleId;
    public String samplePrice; // 跨境样品
    public int sampleStock;
    public int sampleAvailableNum;
    public String sampleFreightTempletStr;
    public String sampleDiscountStr;
    public String sampleDiscount;
    public String sampleRule;
    public int sampleSaleNum;

    public String supplyType;
    public String collect;
    public String declareOrderNum;//  支持报周装数量


    public int stockNum;
    public int availableStockNum; //批发零售总库存
    public int saleNum;
    public int presellDeliveryDay; // 预售发货时间
    public int presellPayType; // 此商品支付形式(预售那里)

    /**
     * An unset value reads 0, the state in which the price is not shown.
     */
    public int priceQuoteFlag;//显示商品价格0是不显示1是显示


    public String defaultRecieveCity; // 默认收货地址
    public String deliveryArea;

    public String finalPaymentStartDate;
    public String finalPaymentDate;
    /**
     * 供应商用户ID
     */
    public String companyUserId;
    public List<?> orderNumAndPrice;
    /**
     * 免首单 0 否 1 是
     */
    public int ifFreePost;
    public int ifImport;
    public int ifRecommend;


    public String pindanEndDate;

    public int sevenThirty;
    public String systemTime; // 系统时间


    public String deliverCity; // 发货城市
    /**
     * Separate from companyName and, with minprice, from minPrice; the differently cased pairs do
     * not share values.
     */
    public String companyname;
    public String minprice; // 渠道商品起售价格
    public String channelId; // 渠道ID
    public int arrivalDay; // 预计到仓时间
    public Object orderNumAndPriceBySku;
    public String publishDate;
    public String orderNum;
    public List<?> pNameSize;

    public List<?> listStockDetail;
    public List<?> pNameColor;
    public List<?> carouselImages;
    public List<?> pTitles;

    public int sortType;//（不显示）
    public int qualitySort;//（不显示）
    public String detailDescriptionText;//（不显示）
    public String qualityId;//（不显示）
    public String qualityName;//（不显示）
    public String importDetailUrl;//（不显示）

    public String couponId;//（不显示）

    public String id;
    public String sourceId;
    public int totalCount;
    public String userId;
}
