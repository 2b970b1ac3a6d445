/*
 * Holds five strings: live status, title, cover url, nickname and view count. Each has a getter
 * and a setter, and all are null until set.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveShareBean {
    /**
     * Status and view count are strings, not numbers, so compare status with equals and parse the
     * count before any arithmetic.
     */
    private String liveStatus;
    private String liveTitle;
    private String liveCoverUrl;
    private String nickName;
    private String viewCount;

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveCoverUrl() {
        return liveCoverUrl;
    }

    public void setLiveCoverUrl(String liveCoverUrl) {
        this.liveCoverUrl = liveCoverUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
