package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

/**
 * 商品实体类
 */
public class CommodityProductDetails implements Serializable {

    /** 商品ID */
    public String goodsId;

    /** 商品名称 */
    public String goodsName;

    /** 商品促销语 */
    public String goodsSubName;

    /**
     * 现货活动营销活动： 商品标签
     * 活动标签(01-折扣;02-满减;03-新人;04-预售;05-淘礼金;06-拼团;07-秒杀;08-包邮)
     */
    public String activityTag;

    public String activityTagTitl;

    /**
     * 现货活动营销活动： tag标签类型
     * 1、线上活动；2、机构活动
     */
    public String activityTagType;

    /** 主图 */
    public String goodImg1;

    /** 商品图 */
    public String goodsImg;

    /**
     * 发货省份名称
     */
    public String deliverProvice;

    /**
     * 发货省份编码
     */
    public String deliverId;

    /**
     * 发货地址
     */
    public String deliverAddress;

    public String deliverCity;

    public String deliveryArea;

    /**
     * 供应商ID，商户ID
     */
    public String companyId;

    /**
     * 供应商用户ID
     */
    public String companyUserId;

    /**
     * 供应商 / 商户名称
     */
    public String companyName;

    /**
     * 品牌ID
     */
    public String brandId;

    /**
     * 免首单 0 非 1 是
     */
    public String ifFreePost;

    /**
     * 商品介绍视频
     */
    public String videoUrl;

    /** 最小限购 1 不限； */
    public String singleMinNum;

    /**
     * stockNum and most counts and prices below arrive as strings. A "0" in stockNum means no
     * limit, so test for it before treating it as zero stock.
     */
    public String sourceId;

    /** 销售数量 0 不限 */
    public String stockNum;

    /** 可售数量(预售中排除预定数量后的可售数量) */
    public String availableStockNum;

    /** 保证金 */
    public String earnest;

    /** 最后付款起始日期 */
    public String finalPaymentStartDate;

    /** 最后付款结束日期 */
    public String finalPaymentDate;

    /** 预计发货：多少天后发货 */
    public String arrivalDay;

    /** 商品状态，1、待上架；2、已上架；3、已下架 ;4、审核中；5 审核拒绝 6 删除 */
    public String goodStatus;

    public String ifDelete;

    /** 质检名称  */
    public String qualityName;

    /** 商家上传-商品发布时间 */
    public String publishDate;

    /** 售卖方式： 1 零售0 1 批售 */
    public String supplyType;

    public String soldType;

    /** 建议零售价 */
    public String suggestedPrice;

    /** 进货价 */
    public String actPrice;

    /** 店铺logo */
    public String companyImg;

    /** 空没有跨境，1：跨境商品 */
    public int crossBorderType;

    /**
     * 商品标签，envelopeTag 拼团
     * seconds 秒必
     * seckil 秒杀
     * supplyCoupon 淘礼金
     * presell 预售
     */
    public String tagName;

    /**
     * 打折标签
     * minPrice 当前价
     * discountRate 折扣 (80折,90折,100折...)
     */
    public String discountLabel;

    /** 拼团入口模型 */
    public GroupBuyApp groupBuyApp;

    /** 现货活动营销活动 */
    public SpotActivityApp spotActivityApp;

    public GoodsOnGoingActivityApp goodsOnGoingActivityApp;

    /** 现货商品列表上标签 */
    public String ticketLabel;

    public String pindanEndDate;

    /**
     * Kept as a string here. EventShopBottom holds the same flag as an int, where 0 hides the
     * price and 1 shows it.
     */
    public String priceQuoteFlag;

    /** 保障服务 */
    public List<ServiceList> goodsServiceList;

    /** 商品判断是否有优惠券的 id */
    public String couponId;

    public String giftPackageId;

    /** 商品属性集合 */
    public List<String> pNameColor;

    /** 商品属性集合 */
    public List<?> pNameSize;

    /** 多规格sku对应的商品名字 **/
    public List<String> goodsTagList;

    /** 是否是进口商品 0:否,1: 是 */
    public String ifImport;

    /**
     * 是否为VIP专享商品
     */
    public String ifVip;

    /** 原产国 */
    public String nativeCountry;

    /** 国家图标 */
    public String countryImgUrl;

    /** 进口关税；(0不含税，1含税，2模型) */
    public String importTax;

    /** 进口港口 */
    public String importPort;

    public String importDetailUrl;

    /** 商品详情的详情POSTURL */
    public String goodsDetailUrl;

    /** 商品多规格SKU */
    public SukPrice orderNumAndPrice;

    /** 商品多规格集合实体数组 */
    public SukPrice orderNumAndPriceBySku;

    /** 轮播图集合 */
    public List<String> carouselImages;

    /** 直播流水ID */
    public String liveInfoId;

    public String id;

    /** 全场满减规则是否启用 0:否，1:是 */
    public String ifRegion;

    /** 店铺销量 */
    public String saleNum;

    public String saleShare;

    public String freightAmount;

    /** 分享ID */
    public String shareId;

    public String showTimeValue;

    /** 商品限购 0:不限购, 1:限购 */
    public String ifBuyLimit;

    public String sevenThirty;

    /** 拼单活动Id*/
    public String actId;

    public String actType;

    /** 购物车拼单提示*/
    public String itemMixedDesc;

    /** 购物车拼单要求数量*/
    public String itemMixedNum;

    /** 购物车拼单要求价格*/
    public String itemMixedMoney;

    /** 支付订金类型(0:已全额支付订金,1:已支付订金,2:未支付订金)
     * 是否显示预售*/
    public String presellPayType;

    /** 0 无预售活动，1参与预售*/
    public String ifPresell;

    /** 预售最小成团数量*/
    public String preEstablishedQuantity;

    /** 预售截止时间*/
    public String preEndDate;

    /** 预售开始时间*/
    public String preStartDate;

    /** 预售发货时间 */
    public String presellDeliveryDay;

    /** 预估成团数量*/
    public String mimimumOrderQuantity;

    /** 库存详情*/
    public List<?> listStockDetail;

    /** 秒杀活动Id*/
    public String seckillId;

    /** 秒杀开始时间*/
    public String seckillStartTime;

    /** 秒杀结束时间*/
    public String seckillEndTime;

    /** 秒杀价格*/
    public String seckillPrice;

    /** 秒杀活动限制数量*/
    public String seckillQuotaNumber;

    /** 推荐排序*/
    public String recommendOrder;

    public String goodsAttributeUrl;

    /** code码 1 观看直播下单 2 普通下单*/
    public String userLimitFlag;

    /** code码 1 主播参与 2 主播选品 3 评论可见  4 普通 */
    public String userLimitAttr;

    /** 样品价*/
    public String samplePrice;

    /** 样品折扣*/
    public String sampleDiscount;

    /** 样品折扣语*/
    public String sampleDiscountStr;

    /** 样品运费*/
    public String sampleFreightTempletStr;

    /** 样品数量*/
    public String sampleStock;

    public String collect;

    /** 样品ID*/
    public String sampleId;

    /** 样品可用数量*/
    public String sampleAvailableNum;

    /** 样品卖出数量*/
    public String sampleSaleNum;

    /** 样品限购规则*/
    public String sampleRule;

    public String productFlag;

    /** 商家报周装数量 */
    public String declareOrderNum;

    /** 当前用户的默认收货地址 */
    public String defaultRecieveCity;

    /** 进口税率；百分之几，如 13 */
    public String customsTax;

    /** 第一个秒杀活动Id*/
    public String secondsId;

    /** 第一个秒杀活动开始时间*/
    public String secondsStartTime;

    /** 第一个秒杀活动结束时间*/
    public String secondsEndTime;

    /** 是否推荐*/
    public String ifRecommend;

    /** 主播专属价*/
    public String commissionPrice;

    /** 最低拿货件数*/
    public String minQuantity;

    /** 系统时间*/
    public String systemTime;

    public String noticeId;

    /** 商品计量单位*/
    public String measurementUnit;

    /** 商品体积重量*/
    public String unitWeight;

    /**
     * Field initializers: pingdan starts as "1" and canBuy, below, as true, so an object that
     * never has them set reports those values.
     */
    public String pingdan = "1";

    /** 可购买标识*/
    public boolean canBuy = true;

    /** 好评等级*/
    public String goodCommentLevel;

    /** 最小预付保证金*/
    public String minEarnestAmount;


    /** 最小预付总价*/
    public String minTotalAmount;


    /** 单品起批额*/
    public String minPrice;

    /** 单品混批总额*/
    public String storeMixedMoney;

    /** 单品混批数量*/
    public String storeMixedNum;

    /** 单品属性(0:混批，1:单批)*/
    public String storeMixedDesc;


    /** 分享属性 */
    public ShareBean shareAttribute;

    /**
     * Non-static inner class: each ShareBean holds a hidden reference to an enclosing
     * CommodityProductDetails. Java serialization of a ShareBean therefore also writes that outer
     * object.
     */
    public class ShareBean implements Serializable {

        public String secondAttr;

        public String firstAttr;

        public String girard;

        /** 分享价格上限*/
        public String maxPrice;

        /** 分享价格下限*/
        public String minPrice;

        public String secondAttrContent;

        public String firstAttrContent;
    }

    /**
     * Static nested, so it serializes on its own. Each instance is one guarantee row in
     * goodsServiceList.
     */
    public static class ServiceList implements Serializable{

        public String description; //100%品质保证
        /**
         * The sense is reversed from most flags here: "0" is open and "1" closes it.
         */
        public String ifOpen; //是否开启(0:开启；1:覆盖关闭)
        public String name; //是否退货, 退款率保证(是否包邮,虚假发货,是否验货发货,是否退货)
    }

    /**
     * Static nested, so it can be built without a CommodityProductDetails. The times are strings.
     */
    public static class SpotActivityApp implements Serializable{

        /** 活动开始日期 */
        public String startTime;

        /** 活动结束日期 */
        public String endTime;

        /** 活动 id */
        public String id;
    }

    public static class GoodsOnGoingActivityApp implements Serializable{

        /** 活动名称 */
        public String record;

        /** 活动类(HALF_FULL_COUPON 全场满减券)*/
        public String activityTypeId;
    }

    /**
     * Also a non-static inner class like ShareBean, tied to an enclosing instance. orderNum is an
     * int while the three prices are strings.
     */
    public class SukPrice implements Serializable {

        /** 单位价格集合 */
        public String price;

        /** 单位订购量 源头供应商的起批数量 */
        public int orderNum;

        /** 批发价最大值 */
        public String maxPrice;

        /** 批发价最小值 */
        public String minPrice;

    }

    /**
     * Group-buy entry. Stocks, quota and prices are all strings, and clusterNum counts the group
     * starter too, per its comment.
     */
    public static class GroupBuyApp implements Serializable {

        /** 拼团清仓库存 */
        public String groupTotalStock;

        /** 开始时间 */
        public String startTime;

        /** 结束时间 */
        public String endTime;

        /** 拼团价格 */
        public String price;

        /** 拼团商品 */
        public String productTitle;

        public String productPrice;

        public String calcUnit;

        /** 目前拼团 */
        public List<NowGroupList> nowGroupList;

        /** 限购剩余库存 */
        public String groupAvailableStock;

        /** 限购数量 */
        public String groupBuyQuotaQty;

        /** 设定成团人数，包括拼主自己在内 */
        public String clusterNum;

        /** 系统当前日期 */
        public String systemDate;

        /** 历史销量 */
        public String saleNum;

        /** 最低限购量 */
        public String minQty;

        public String limitOldUserToGroupBuy;

        /**
         * The type nests itself here. Each open group can hold a whole CommodityProductDetails
         * with its own groupBuyApp, so serialization walks that nested product as well.
         */
        public static class NowGroupList implements Serializable {

            /** 用户头像 */
            public String storeImg;

            /** 参团人信息 */
            public String severalPeople;

            /** 拼团时间 */
            public String endTime;

            /** 拼团时间 */
            public long customEndTime;

            /** 拼团ID */
            public String groupId;

            /** 系统时间 */
            public String systemDate;

            /** 店铺名 */
            public String storeName;

            /** 拼团商品实体类 */
            public CommodityProductDetails mCommodityProductDetails;
        }
    }
}
