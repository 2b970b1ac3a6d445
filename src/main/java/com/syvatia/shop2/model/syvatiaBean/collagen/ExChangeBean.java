package com.syvatia.shop2.model.syvatiaBean.collagen;

/**
 * 实物兑换
 */
public class ExChangeBean {
    /**
     * activityId : string 活动id
     * activityTitle : string 活动标题
     * exChangeId : string 实物兑换id
     * goodsName : string 商品名称
     * imageAddress : string 商品图片
     * signNum : string 已兑换数量
     * status : string 状态（2：正在进行中 8：已结束）
     * totalNum : string 总量
     * type : string 活动类型（1：团购  3：实物兑换）
     */

    public String activityId;
    public String activityTitle;
    public String exChangeId;
    public String goodsName;
    public String imageAddress;
    /**
     * Counts are strings. Remaining stock is totalNum minus signNum after parsing, so "100" and
     * "40" give 60.
     */
    public String signNum;
    public String status;
    public String totalNum;
    public String type;
}
