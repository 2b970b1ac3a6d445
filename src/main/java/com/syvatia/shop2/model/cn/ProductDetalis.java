/*
 * Models a response of a return code, date and message, plus a context that is a list of lists of
 * product records. Each ReturnContextBean is a bag of public fields for one product, covering
 * company and goods ids, images, stock and prices, flash-sale, presale and group-order timing,
 * delivery place and deposit. Nothing here validates or converts values, and almost all are
 * strings that callers must parse.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class ProductDetalis {

    public String return_code;
    public String return_date;
    public String return_msg;
    /**
     * Nested twice, so reaching one product takes two indexes, for example
     * return_context.get(0).get(0), and either level may be empty or null.
     */
    public List<List<ReturnContextBean>> return_context;

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing ProductDetalis
     * and cannot be created without one.
     */
    public class ReturnContextBean {
        public List<String> carouselImages;
        public String collect;
        public String companUserId;
        public String companyId;
        public String companyImg;
        public String companyName;
        public String goodsId;
        public String goodsImg;
        public String goodsName;
        public String id;
        public String ifDelete;
        public String measurementUnit;
        public String mimimumOrderQuantity;
        public String saleNum;
        public String sevenThirty;
        public String shareId;
        public String singleMinNum;
        public String sourceId;
        public String suggestedPrice;
        public String unitWeight;
        public String actPrice;
        public String deliverCity;//发货城市
        public String deliverProvice;//发货省
        public String couponId;//优惠券id
        public String commissionPrice;//佣金
        public String secondsStartTime;//秒杀开始时间
        public String secondsEndTime;//秒杀结束时间
        public String systemTime;//系统时间
        public String publishDate;//发布时间
        public String secondsId;//记录id
        public String brandId;//品牌id
        public String goodImg1;//逛逛图片1
        public String preEstablishedQuantity;//预估手速
        public String preEndDate;//预售结束时间
        public String ifFreePost;//是否包邮
        public String actId;//活动id
        public String goodStatus;//审核状态
        public String companyUserId;//发布商品账号id
        public String minPrice;

        public String stockNum;//库存
        public String availableStockNum;//可用库存
        public String goodCommentLevel;//好评率
        public String ifRecommend;//是否仿真
        public String recommendOrder;
        public String pindanEndDate;//拼单结束时间
        public String objectId;
        public String seckillPrice;//秒杀价格
        public String seckillStartTime;//秒杀开始时间
        public String seckillEndTime;//秒杀结束时间
        public String seckillId;//秒杀id
        public String seckillQuotaNumber;//秒杀限购件数
        public List<?> orderNumAndPrice;//秒杀价格
        /**
         * A String here, unlike the int supplyType in ProductDetailsSeeMore.
         */
        public String supplyType;//供货方式
        public String finalPaymentDate;//尾款
        public String earnest;//定金
        public List<?> listStockDetail;
        public List<?> pNameColor;
        public List<?> pNameSize;
    }
}
