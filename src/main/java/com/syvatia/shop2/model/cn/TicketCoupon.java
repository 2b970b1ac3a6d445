package com.syvatia.shop2.model.cn;

/**
 * Coupon details. Amounts are doubles, so 0.1 + 0.2 gives 0.30000000000000004; round before
 * display or comparison. Int codes read 0 when absent, which is none of the listed values for
 * ticketType or conditionObject.
 */
public class TicketCoupon {

     // 优惠券ID	TICKET_ID
    public String ticketId;
     //代金券名称	TICKET_NAME
    public String ticketName;
     //代金券金额	TICKET_MONEY
    public double ticketMoney;
     //发放数量	TICKET_NUM
    public int ticketNum;
     //已领取数量	ALREADY_GET_NUM
    public int alreadyGetNum;
     //条件满多少才能使用	CONDITION_MONEY
    public double conditionMoney;
     //优惠券类型，1=优惠券，2=代金券，3=满减优惠券	Ticket_type
    public int ticketType;
     //优惠券物品id
    public String goodsId;
    /**
     * ticketSource and byType hold int codes with no meaning defined in this class.
     */
    public int ticketSource;
    public int byType;
     //条件1=全场通用，2=品牌通用，3=商品通用
    public int conditionObject;
    public String skipType;
     /**
      * 是否为免邮券 1:免邮券，2:不是免邮券
      */
    public int freeExpressStatus;
    /**
     * 领取限制
     */
    public int limitEveryoneNum;
     /**
      * 跨境商品类型，0-国内直邮，1-海外购物，3-保税区
      */
    public int goodType;
    /**
     * 限制多少次可以领取 0 表示不限制,其他数字表示只能领取那么多次， 1 表示只能领取一次
     */
    public int moreStatus;
    /**
     * 使用说明
     */
    public String useKnow;
     /**
      * 用户已领取数量	USER_GET_NUM
      */
    public int ticketUserGetStatus;
    /**
     * 代金券状态，
     */
    public int ticketStatus;
     //有效的结束时间	VALID_END_TIME
    public String validEndTime;
     //优惠券使用状态。1:包邮券
    public int ticketUseStatus;
     //有效的开始时间	VALID_START_TIME
    public String validStartTime;
     //优惠券可用次数。USER_TICKET_NUM
    public int userTicketNum;

     //用户的优惠券id	USER_TICKET_ID
    public String userTicketId;
    public String newDate;
    public String ticketRemark;
    public String ticketImgUrl;
    public String supplierName;
    public String createUser;
    public int ifActivity;


    public int fullCouponType;

    public int ticketDefaultStatus;//代表默认领取优惠券

}
