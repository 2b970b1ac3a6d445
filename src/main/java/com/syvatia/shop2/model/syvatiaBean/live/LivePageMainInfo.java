/*
 * Pairs a list of LivePageInfo entries with an int liveInfoStarStatus; the status defaults to 0
 * and the list to null until set, and neither is checked against the other.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.util.List;

public class LivePageMainInfo {

    private List<LivePageInfo> getliveinfo;          // 直播列表
    private int liveInfoStarStatus;

    public List<LivePageInfo> getGetliveinfo() {
        return getliveinfo;
    }

    public int getLiveInfoStarStatus() {
        return liveInfoStarStatus;
    }

    public void setGetliveinfo(List<LivePageInfo> getliveinfo) {
        this.getliveinfo = getliveinfo;
    }

    public void setLiveInfoStarStatus(int liveInfoStarStatus) {
        this.liveInfoStarStatus = liveInfoStarStatus;
    }
}
