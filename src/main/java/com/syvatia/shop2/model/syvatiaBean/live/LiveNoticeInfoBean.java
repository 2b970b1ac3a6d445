/*
 * Describes one notice entry: identifiers, image paths, display counts kept as strings, a start
 * time in two string forms, a status code and a list of LiveProductDetailBean items. It extends
 * MultiItemEntity, so it can be passed wherever that type is expected, and it is the type that
 * LiveNoticeBean nests in its liveInfo field. Each accessor only reads or writes one field;
 * nothing converts, parses or checks values.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.util.List;

/*************************************************************************
 * 说明			    直播预告
 *************************************************************************/

public class LiveNoticeInfoBean extends MultiItemEntity {

    /**
     * count is an int defaulting to 0, while likeNum and viewCount are strings, so numeric work on
     * those needs explicit parsing and a check for null or non-numeric text.
     */
    private int count;
    private String coverPath;
    private String headImgUrl;
    private String id;
    private String imgUrl;
    private String likeNum;
    private String nickName;
    /**
     * preStartTime and preStartTimeDate are set independently; nothing here keeps them consistent
     * with each other.
     */
    private String preStartTime;
    private String preStartTimeDate;
    private List<LiveProductDetailBean> productList;
    private int status;
    private String title;
    private String userId;
    private String viewCount;

    public int getCount() {
        return count;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPreStartTime() {
        return preStartTime;
    }

    public String getPreStartTimeDate() {
        return preStartTimeDate;
    }

    /**
     * Returns the stored list itself, not a copy, and null when it was never set, so callers
     * iterating it should guard against null and expect changes to it to show through this bean.
     */
    public List<LiveProductDetailBean> getProductList() {
        return productList;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPreStartTime(String preStartTime) {
        this.preStartTime = preStartTime;
    }

    public void setPreStartTimeDate(String preStartTimeDate) {
        this.preStartTimeDate = preStartTimeDate;
    }

    public void setProductList(List<LiveProductDetailBean> productList) {
        this.productList = productList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
