/*
 * Holds the personal-page profile response as public, mutable fields: counters, order-status
 * tallies, identity data, settlement amounts and a list of extra options. Nothing here validates
 * or converts values, and most counts are strings.
 */
package com.syvatia.shop2.model.syvatiaBean.Personal;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的--获取我的信息实体
 */

public class MyUser {

    public ArrayList<String> balanceShowText;   //结算明细列表
    public ArrayList<String> shareOrderIndirectParentTextList;
    public ArrayList<OptionBean> optionList; //更多选项列表
    public String currency; //精选币
    public String discountNum;  //优惠券
    public String browseNum;  //浏览
    public String collectNum;  //收藏
    public int pkIsValid;  //荣耀云PK赛
    public int isShowGuidePop;
    public String notPay;//待付款
    public String notReceive;//待收货
    public String notDelivery;//待发货
    public String notRefund;//退款售后
    /**
     * A boxed Long that starts at 0, so unboxing it is safe until someone assigns null.
     */
    public Long shareUserId = 0L;
    /**
     * Only these three counters default to "0"; browseNum, collectNum and the order tallies stay
     * null until set.
     */
    public String fansNum = "0";  //粉丝数
    public String infoNum = "0";  //资讯文章数
    public String starNum = "0";  //关注数
    public String hasNotPassword;
    public String userId; //用户ID
    public String realName;
    public String userName; //用户名称
    public String userImg; //会员图像
    public int parentUserSn; //上级会员
    public String gradeCode; //等级code
    public String cpStatus; //是否采VIP
    public String settlementMoney; //结算金额
    public String historyMoney;
    public String notComment;
    public String notGroupBuy;
    public String shopPledge; //惠店保证金
    public String miniImgUrl;
    public String miniShareTitle;
    public int wholesaleType;
    public String userAddressStatus;  //用户绑定地址
    public String orderSourceUserId;  //订单来源绑定码
    public String shareUserStatus;  //绑定状态

    /**
     * OptionBean implements Serializable but MyUser does not, so option items can go through Java
     * serialization while a whole MyUser cannot.
     */
    public static class OptionBean implements Serializable {

        public String imgUrl;
        public String path;
        public String subTitle;
        public String title;
    }
}
