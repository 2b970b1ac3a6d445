/*
 * Holds the detail fields of one product as public fields with no methods. These cover company and
 * goods identifiers, images, stock, sale and price figures, flash-sale, presale and group-order
 * timing, delivery place and deposit data. Nearly all values are strings, including counts and
 * dates, so callers parse them before comparing or calculating. Much the same fields appear in
 * ProductDetalis.ReturnContextBean, but supplyType is an int here and a String there, so values
 * cannot be copied between the two without conversion.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class ProductDetailsSeeMore {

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
    public String objectId;
    public String availableStockNum;
    public String saleNum;
    public String sevenThirty;
    public String shareId;
    public String singleMinNum;
    public String sourceId;
    public String stockNum;
    public String suggestedPrice;
    public String unitWeight;
    public String deliverCity;//发货城市
    public String deliverProvice;//发货省
    public String couponId;//优惠券id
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
    public String goodStatus;//审核状态
    public String companyUserId;//发布商品账号id
    public String ifRecommend;//是否仿真
    public String recommendOrder;
    public String pindanEndDate;//拼单结束时间
    public int    supplyType;
    public String finalPaymentDate;//尾款
    public String earnest;//定金
    /**
     * These lists are typed List<?>, so their element type is not fixed here and readers must cast
     * each element.
     */
    public List<?> pNameColor;
    public List<?> pNameSize;
    public List<?> orderNumAndPrice;//秒杀价格
    public String goodCommentLevel;//好评率
    public List<?> listStockDetail;
    public String seckillPrice;//秒杀价格
    public String seckillStartTime;//秒杀开始时间
    public String seckillEndTime;//秒杀结束时间
    public String seckillId;//秒杀id
    public String minPrice;//小程序商品价格
    public String seckillQuotaNumber;//秒杀限购件数
    public String actPrice;//价格
    public String actId;//活动Id
}
