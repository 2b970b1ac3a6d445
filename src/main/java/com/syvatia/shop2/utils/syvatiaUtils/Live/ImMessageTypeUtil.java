/*
 * Integer codes compared against an IM message's type; AudienceGoodsView.update reads five of them
 * (1022 to 1025 and 1033) to keep the goods list in step. The fields are public static but not
 * final, so they are not compile-time constants and cannot serve as switch case labels; callers
 * compare them with ==.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

public class ImMessageTypeUtil {
    /**
     * This group runs from 0 to 3 and is separate from the message codes, which start at 1001.
     */
    public static int SHOW_MANAGER = 1;
    public static int SHOW_PRESENTER = 2;
    public static int SHOW_ACCOUNT = 3;
    public static int SHOW_ALL = 0;

    public static int JOIN_MSG = 1001;
    public static int STAR_MSG = 1002;
    public static int LIKE_MSG = 1003;
    public static int TO_SALE_MSG = 1004;
    public static int SHARE_MSG = 1005;
    public static int MORE_FIRSTLOOK_MSG = 1006;
    public static int MORE_LIKE_MSG = 1007;
    public static int ORDER_PAY_MSG = 1008;
    public static int NORMAL_MSG = 1009;
    public static int PRESENTER_MSG = 1010;
    //业务消息
    public static int SYSTEM_NOTICE_MSG = 1011;
    /**
     * The open-mic code is 1013 and the close-mic code is 1012, the reverse of their declaration
     * order.
     */
    public static int PRESENTER_OPEN_MIC_MSG = 1013;
    public static int PRESENTER_CLOSE_MIC_MSG = 1012;
    //设置消息
    public static int KICK_MSG = 1014;
    public static int CAN_SPEAK_MSG = 1015;
    public static int NOT_CAN_SPEAK_MSG = 1016;
    public static int BE_BLACK_MSG = 1017;
    public static int BECOME_MANAGER_MSG = 1018;
    public static int CANCLE_MANAGER_MSG = 1019;
    public static int LIVEINFO_NOTICE_MSG = 1020;
    public static int TICKET_MSG = 1021;
    /**
     * Goods up and down carry a goods id as content; AudienceGoodsView sets that goods' status to
     * 1 or 0.
     */
    public static int GOODS_UP_MSG = 1022;
    public static int GOODS_DOWN_MSG = 1023;
    /**
     * AudienceGoodsView sets explainStatus to 1 for this code and to 0 for 1025.
     */
    public static int CANCLE_GOODS_EXPLAINING_MSG = 1024;//取消商品讲解
    public static int CANCLE_GOODS_EXPLAINGED_MSG = 1025;//取消商品讲解
    public static int GOODS_AD_MSG = 1026;
    public static int GOODS_SALE_NUM_MSG = 1027;
    public static int GOAWAY_MSG = 1028;
    public static int NORMAL_MSG_PEOPLE = 1029;
    public static int PRESENTER_MSG_PEOPLE = 1030;
    public static int LIVEINFO_DELETE_NOTICE_MSG = 1031;
    //变动活动和通知
    public static int SEND_CHANGE_ACTIVITY_CARD_MSG = 1032;
    //更改商品顺序
    public static int SEND_CHANGE_GOODS_SORT_MSG = 1033;
    //添加封禁
    public static int SEND_FORBID_LIVE_STREAM_MSG = 1034;
    //禁言
    public static int SEND_CANT_SPEAK_AUDIENCE_MSG = 1035;
    //去除禁言
    public static int SEND_CAN_SPEAK_AUDIENCE_MSG = 1036;
    //色情违规封禁
    public static int SEND_PORN_FORBID_LIVE_STREAM_MSG = 1037;
    //关闭直播
    public static int SEND_LIVE_INFO_CLOSE_MSG = 1038;
    //清除通知
    public static int SEND_LIVE_INFO_NOTICE_DEL_MSG = 1039;
    //设置通知
    public static int SEND_LIVE_INFO_START_MSG = 1040;

    //拉入黑名单
    public static int SEND_BE_BLACK_AUDIENCE_MSG = 1041;

    //踢出观众
    public static int SEND_KICK_AUDIENCE_MSG = 1042;

    //同步点赞
    public static int SEND_SYNC_LIKE_MSG = 1043;

    //取消活动卡片
    public static int SEND_CANCEL_ACTIVITY_CARD_MSG = 1044;
}
