/*
 * Holds two unread counts, one for followed users and one in total, with plain accessors and 0 as
 * the default for both.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

public class FunUnReadMessageBean {
    /**
     * followNewInfoCount : 有关注的人的未读消息
     * totalCount : 消息数量
     */

    private int followNewInfoCount;
    /**
     * The counts are stored independently, and nothing here checks that followNewInfoCount stays
     * at or below totalCount.
     */
    private int totalCount;

    public int getFollowNewInfoCount() {
        return followNewInfoCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setFollowNewInfoCount(int followNewInfoCount) {
        this.followNewInfoCount = followNewInfoCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
