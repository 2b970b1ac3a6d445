/*
 * Lists thirteen personal-page service actions; inserting a constant shifts the ordinal of every
 * constant after it.
 */
package com.syvatia.shop2.model.syvatiaBean.Personal;

public enum PersonalServiceType {
    //签约活动、荣耀云PK赛、邀请好友、签约赚钱、帮助中心、意见反馈、地址管理、浏览记录、设置、
    //开通直播间、直播间预览、直播间设置、直播预告卡推荐
    SIGN_ACTIVITY,GLORY_CLOUD_PK,INVITE_FRIEND,SIGN_MAKE_MONEY,HELP,SUGGESTION,ADDRESS,BROWSE,SETTING
    ,CREATE_LIVE,LIVE_PREVIEW,STUDIO_SETTINGS,LIVE_FEED_CARD;
}
