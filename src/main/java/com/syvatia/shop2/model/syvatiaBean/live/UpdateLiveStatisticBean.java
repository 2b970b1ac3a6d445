/*
 * Mutable holder for two long counters, each read and written only through its own getter and
 * setter, both 0 until set.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

/*更新点赞与观看人数返回值*/
public class UpdateLiveStatisticBean {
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
