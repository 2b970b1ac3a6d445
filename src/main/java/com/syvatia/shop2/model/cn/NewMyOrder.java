package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if every nested value, list elements included,
 * is itself serializable.
 */
public class NewMyOrder implements Serializable {

    /**
     * Counts and amounts at this level are strings and must be parsed before arithmetic. The
     * per-company skuNum and styleNum are int instead.
     */
    public String skuNum;//商品数量
    public String billInfo;//是否跟公司关联
    public String deliverId;//运费模板ID
    public String goodsAmount;//商品总价
    public GroupBuyDTOBean groupBuy;//拼团详情
    public String payAmount;//金额小计
    public String deliverMobile;//收货人电话
    public String discountAmount;//订单优惠总价
    public String styleNum;//订单数
    public String identityCard;//身份证编号
    /**
     * platformFullList and platformTickerList use separate bean types with nearly the same fields
     * and no shared supertype, so coupon handling is written per type.
     */
    public List<PlatformFullListBean> platformFullList;//平台满减优惠券
    public String deliverAddress;//地址
    public String platformTickerTotalAmount;
    public String platformFullTotalAmount;//平台满减商品限制总额
    public String dutiesAmount;//税小计
    public String freightAmount;//运费小计
    public String deliverConsignee;//收货人
    public String exchangeId;//推广人id
    public List<CompanyInfoDTOBean> companyInfoDTO;//公司
    public List<PlatformTickerListBean> platformTickerList;//平台券商品
    public String haveImportGoods;
    public String platformTicketNum;

    /**
     * Per-company block. isShowAll, userTicket and each coupon's selectedFlag all start false.
     */
    public static class CompanyInfoDTOBean implements Serializable {

        public String purchaseId;//采购Id
        public String ticketNum;//满减券数量
        public String isUse;//指定商品不可选择优惠券情况
        public String supplierName;//供应商名称
        public String tickerTotalAmount;//优惠券和红包总价
        public String groupId;//公司Id
        public String freight;//运费模板ID
        public List<GoodsInfoListBean> goodsInfoList;//商品限制
        public int skuNum;//商品数量
        public String remark;//备注
        public List<TickerListBean> tickerList;//券或红包集合
        public String supplierUserId;//供应商Id
        public String dutiesAmount;//公司下总税
        public String goodsAmount;//商品总额
        public int styleNum;//商品种类
        public List<PromoInfoDTOListBean> fullList;//满减券
        public String haveImportGoods;//是否为跨境商品  1为true
        public String fullTotalAmount;//满减商品限制总额
        public boolean isShowAll;//展开
        /**
         * Starts as an empty string, so it is non-null unless explicitly set to null.
         */
        public String userTicketId = "";//使用的优惠券id
        public boolean userTicket;//是否使用优惠券，false已选时
        /**
         * List of lists of Goods_orderBean; either level may be empty.
         */
        public List<List<Goods_orderBean>> skuInfoList;//商品集合

        public static class GoodsInfoListBean implements Serializable {

            public String firstImg;//商品主图
            public String goodsId;//商品ID
            public String ifImport;//商品跨境情况
            public String objectId;//商品id 同goodsid
            public String orderPresell;
        }

        public static class SkuInfoListBean implements Serializable {

            public String goodsId;//商品ID
            public int num;//下单商品数量
            public int orderPresell;//或许也是商品id 付款参数+++商品分期
            public String ifImport;//商品跨境情况
            public String size;//商品尺码
            public String goodsName;//商品名称
            public String purchaseProductId;//商品id
            public String objectId;//商品id，同同goodsid
            public String goodsAmount;//商品总额
            public String countryIcon;//该商品的国家表识
            public String firstImg;//商品主图
            public String skuId;//商品的sku值
            public SkuInfoListBean companyInfoDTOBean;
        }

        /**
         * Same coupon fields as TickerListBean plus ticketRemark, yet a separate type; a value of
         * one cannot be assigned to the other.
         */
        public static class PromoInfoDTOListBean implements Serializable {
            public String conditionMoney;//优惠券获得条件
            public String couponMoney;//优惠券面值
            public String activityName;//优惠券使用规则
            public String activityType;//0 满减   1品牌券   3平台券
            public String discountMoney;//使用此券后等同抵扣
            public String startTime;//开始时间
            public String endTime;//结束时间
            public String ticketRemark;//券备注
            public String id;//券id
            public String remark;
            public boolean selectedFlag;
        }

        public static class TickerListBean implements Serializable {
            public String conditionMoney;//优惠券获得条件
            public String couponMoney;//优惠券面值
            public String activityName;//优惠券使用规则
            public String activityType;//0 满减   1品牌券   3平台券
            public String discountMoney;//使用此券后等同抵扣
            public String startTime;//开始时间
            public String endTime;//结束时间
            public String remark;//限制
            public String id;
            public boolean selectedFlag;
        }
    }

    /**
     * Non-static inner class: each instance holds a reference to its enclosing NewMyOrder, and
     * Java serialization writes that object along with it.
     */
    public class GroupBuyDTOBean implements Serializable {

        public String groupDescription;//拼团进度描述
        public String status;//支付情况
        public String payDescription;//支付提示
        public List<String> storeImgList;//拼团人的二维码头像
    }

    public static class PlatformTickerListBean implements Serializable {

        public String conditionMoney;//优惠券获得条件
        public String couponMoney;//优惠券面值
        public String activityName;//优惠券使用规则
        public String activityType;//0 满减   1品牌券   3平台券
        public String discountMoney;//使用此券后等同抵扣
        public String startTime;//开始时间
        public String endTime;//结束时间
        public String id;//券id
        public String promoRemark;
        public String ticketRemark;
        public String remark;
        public boolean selectedFlag;
    }

    public static class PlatformFullListBean implements Serializable {

        public String conditionMoney;//优惠券获得条件
        public String couponMoney;//优惠券面值
        public String activityName;//优惠券使用规则
        public String activityType;//0 满减   1品牌券   3平台券
        public String discountMoney;//使用此券后等同抵扣
        public String startTime;//开始时间
        public String endTime;//结束时间
        public String id;//券id
        public String ticketRemark;
        public String remark;
        public boolean selectedFlag;
    }
}
