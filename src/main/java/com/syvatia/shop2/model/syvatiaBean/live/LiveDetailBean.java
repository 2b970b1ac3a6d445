/*
 * Holds one live entry's settings: id, title, classify and info-card ids and names, status, cover,
 * video quality, a push flag, a planned start time and a list of goods. Only id has a setter.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.util.List;

public class LiveDetailBean {
    private String id;
    private String title;
    private String classifyId;
    private String infoCardId;
    private int status;
    private String classifyName;
    /**
     * A nested cover object that is null when absent, so check it before reading its url or size.
     */
    private LiveInfoCoverBean liveInfoCover;
    private String infoCardTitle;
    private int videoQuality;
    private int ifPushAll;
    /**
     * Kept as a string, not a parsed time.
     */
    private String preStartTime;
    /**
     * Returned by reference; it may be null rather than empty, so check before iterating.
     */
    private List<LiveProductDetailBean> goodsSearchDTOS;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getInfoCardId() {
        return infoCardId;
    }

    public int getStatus() {
        return status;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public LiveInfoCoverBean getLiveInfoCover() {
        return liveInfoCover;
    }

    public String getInfoCardTitle() {
        return infoCardTitle;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public int getIfPushAll() {
        return ifPushAll;
    }

    public String getPreStartTime() {
        return preStartTime;
    }

    public List<LiveProductDetailBean> getGoodsSearchDTOS() {
        return goodsSearchDTOS;
    }
}
