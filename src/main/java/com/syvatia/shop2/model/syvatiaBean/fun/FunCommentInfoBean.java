/*
 * Wraps one batch of comments: a total count, the top-level comments and the list of ids shown as
 * top-level comments. Both lists are null until set, and the getters return them as stored.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import java.util.List;

/**
 * 评论数据
 */
public class FunCommentInfoBean {
    /**
     * bbsCommentAppDTOS : [{"beCommentNickname":"string","bbsAtAppDTOList":[{"atNickName":"string","atUserId":"string","sort":0}],"bbsCommentAppDTOS":[],"commentId":"string","commentText":"string","commentTime":"string","commentType":0,"id":"string","infoId":"string","isLike":0,"likeNum":0,"nickName":"string","userIcon":"string","userId":"string","userIdentity":0}]
     * commentNum : int 评论总数量
     * notInIds : list 展示的一级评论id
     */

    private int commentNum;
    private List<FunCommentBean> bbsCommentAppDTOS;
    private List<String> notInIds;

    public List<FunCommentBean> getBbsCommentAppDTOS() {
        return bbsCommentAppDTOS;
    }

    /**
     * This is the total count, so it need not equal the size of bbsCommentAppDTOS; it is 0 when
     * unset.
     */
    public int getCommentNum() {
        return commentNum;
    }

    /**
     * May be null, unlike childNotInIds in FunCommentBean, which starts as an empty list.
     */
    public List<String> getNotInIds() {
        return notInIds;
    }

    public void setBbsCommentAppDTOS(List<FunCommentBean> bbsCommentAppDTOS) {
        this.bbsCommentAppDTOS = bbsCommentAppDTOS;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setNotInIds(List<String> notInIds) {
        this.notInIds = notInIds;
    }
}
