/*
 * Holds one coupon: its validity window, amount, use conditions, claim limits and the current
 * user's claim and use status. Status, type and source fields are int codes whose meanings sit
 * beside them, while money and times are Strings. It extends MultiItemEntity from the adapter
 * helper package.
 */
package com.syvatia.shop2.model.cn;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

/**
 * 优惠券
 */
public class Coupon extends MultiItemEntity {

    public String ticketId;
    public String validStartTime;
    public String validEndTime;
    public String validEndTimeStr;
    public String ticketName;
    public int freeExpressStatus;
    public String useKnow;
    public int byType;
    public int ticketStatus;
    public int ticketNum;
    public String ticketMoney;
    public String createUser;
    public String newDate;
    public String ticketRemark;
    public String skipType;//跳转类型
    public int ticketType;//优惠券的类型
    public String goodsId;//跳转商品id
    public int goodType;
    public int ticketDefaultStatus;//(1-默认不可用，2-默认可用)
    public int userTicketNum;//用户可用张数
    public String conditionMoney;//满xxx可用
    public int conditionObject;//使用条件：1-满金额可用，2-满件数可用
    public String supplierName;//提示内容
    public int ticketUseStatus;//优惠券使用状态:0-暂未使用，1-已使用，2-已过期
    public String ticketImgUrl;//商城优惠券图片
    public int ticketSource;//优惠券来源（1-到店，2-服务号）
    public int ticketUserGetStatus;//优惠券领取状态（0-未领取，1-已领取）
    public int fullCouponType;//满赠券, 0-无效,1-该门店支持全场满赠
    public int limitEveryoneNum;//每人一共可以领取多少次
    /**
     * An int like limitEveryoneNum, so both read 0 when the source leaves them out.
     */
    public int alreadyGetNum;
    public String userTicketId;//券ID： UserTicketId
}
