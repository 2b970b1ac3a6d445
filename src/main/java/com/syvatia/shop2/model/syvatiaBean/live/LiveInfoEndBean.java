/*
 * Holds a user's id, head image, nickname and sex, a follow flag, like, view and follow totals as
 * longs, and a list of recommended LiveNoticeInfoBean entries. Only isFollow can be changed, so a
 * follow toggle updates this object in place.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.util.List;

public class LiveInfoEndBean {
    private String userId;
    private int isFollow;
    /**
     * May be null rather than empty; returned by reference.
     */
    private List<LiveNoticeInfoBean> recommendLiveInfos;
    private String headImgUrl;
    private String nickName;
    private int sex;
    private long likeNum;
    private long viewCount;
    private long followNum;

    public String getUserId() {
        return userId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public List<LiveNoticeInfoBean> getRecommendLiveInfos() {
        return recommendLiveInfos;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getFollowNum() {
        return followNum;
    }
}
