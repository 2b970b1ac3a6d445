/*
 * Constant message-category codes. Interface fields are implicitly public static final, so any
 * class can read them as MultiMessageId.X or get them by implementing the interface.
 */
package com.syvatia.shop2.model.syvatiaBean.message.entityType;

public interface MultiMessageId {
    /**
     * The codes are Strings, so compare them with equals rather than ==.
     */
    String MESSAGE_PLATFORMNOTIFICATION = "2001";//平台通知
    String MESSAGE_MOVENOTIFITION = "2002";//活动通知
    String MESSAGE_TRANSACTIONLOGISTICS = "2003";//交易物流
    String MESSAGE_KEFU = "2004";//客服
    String MESSAGE_EARNINGSNOTIFICATION = "2005";//收益通知
    String MESSAGE_COMMUNITYASSISTANT = "2006";//社群助手
    String MESSAGE_FUNNOTIFICATION = "2007";//爽币提醒
    String MESSAGE_NEWCONCERNS = "2008";//新增关注
    String MESSAGE_COMMENTARY = "2009";//评论
    String MESSAGE_PRAISEANDSHARE = "2010";//点赞,分享
    String MESSAGE_LIVE = "2012";//直播
}
