/*
 * A MultiItemEntity that carries one promotion or coupon row. The type field sets which of the two
 * it is.
 */
package com.syvatia.shop2.model.cn;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.util.List;

public class TicketInGoodsInfo extends MultiItemEntity{
    public String promoDescription;

    public String typeName;
    public String actFullInfo;
    //type是0，活动优惠，
    //type是1，优惠券
    public int type;
    public List<String> promoDescriptionList;

    /**
     * Holds Campaign_Act_lb entries and is null until assigned.
     */
    public List<Campaign_Act_lb> list;

}
