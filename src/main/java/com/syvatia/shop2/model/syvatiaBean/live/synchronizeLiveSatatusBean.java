/*
 * Holds the same two long counters as the update result type, each defaulting to 0, with plain
 * getters and setters and no checks.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

/*同步点赞与观看人数返回值*/
public class synchronizeLiveSatatusBean {
    private long likeNum;
    private long viewCount;



    public long getLikeNum() {
        return likeNum;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
