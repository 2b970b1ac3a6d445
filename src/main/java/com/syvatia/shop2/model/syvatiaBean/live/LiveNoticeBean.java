/*
 * Holds one notice record: four int values and a nested LiveNoticeInfoBean, each exposed through a
 * plain getter and setter with no checks or derived values. The int fields start at 0 and liveInfo
 * starts at null until a setter runs, so callers reading liveInfo must handle null.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

/*************************************************************************
 * 说明			直播预告
 *************************************************************************/

public class LiveNoticeBean {

    private int endAfterTime;
    private int isFollow;
    private int isRemind;
    /**
     * Stored and returned as the same reference, so edits made through getLiveInfo() change this
     * bean's nested object.
     */
    private LiveNoticeInfoBean liveInfo;
    private int preTime;

    public int getEndAfterTime() {
        return endAfterTime;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public LiveNoticeInfoBean getLiveInfo() {
        return liveInfo;
    }

    public int getPreTime() {
        return preTime;
    }

    public void setEndAfterTime(int endAfterTime) {
        this.endAfterTime = endAfterTime;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public void setLiveInfo(LiveNoticeInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setPreTime(int preTime) {
        this.preTime = preTime;
    }
}
