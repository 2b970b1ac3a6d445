package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.msg;

/**
 * A user in the room: id, nickname and avatar address.
 */
public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
    public String headpic;

    public TCSimpleUserInfo(String userId, String nickname, String headpic) {
        this.userid = userId;
        this.nickname = nickname;
        this.headpic = headpic;
    }
}
