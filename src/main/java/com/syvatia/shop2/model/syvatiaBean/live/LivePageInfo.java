/*
 * Describes one list entry for the page, combining host details, counts with their display texts,
 * a start time, an int status, a video quality code and a list of MerchandiseBean items. It
 * extends MultiItemEntity and implements Serializable, and it is the element type of the lists in
 * LivePageBean and LivePageMainInfo. Accessors only read and write fields, with no parsing or
 * checks.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;

import java.io.Serializable;
import java.util.List;

/*************************************************************************
 * 说明			直播页面  数据
 *************************************************************************/

public class LivePageInfo extends MultiItemEntity implements Serializable {
    /**
     * With no serialVersionUID declared, the runtime computes one from the class structure, so
     * adding, removing or retyping fields changes it and stops earlier serialized instances from
     * loading.
     */
    private int count;
    private String headImgUrl;            // 直播用户头像
    private String id;                  // 直播间ID
    private String imgUrl;              // 直播间图片
    /**
     * likeNum and viewCount hold raw values while likeNumText and viewCountText hold separate
     * display strings; the bean never derives one from the other, so the caller must set both of
     * each pair.
     */
    private String likeNum;             // 点赞数量
    private String likeNumText;         // 点赞描述
    private String nickName;            // 用户昵称
    private String preStartTime;        // 开直播时间
    /**
     * Serialization writes this list too, so it fails at runtime with NotSerializableException if
     * the list implementation or any element is not serializable.
     */
    private List<MerchandiseBean> productList;  // 直播商品信息
    private int status;                 // 直播间状态
    private String title;               // 直播间标题
    private String userId;              // 用户ID
    /**
     * Defaults to 0 when not set, as does status.
     */
    private int videoQuality;           // 视频质量
    private String viewCount;           // 直播间观看人数
    private String viewCountText;       // 观看数量提示语

    public int getCount() {
        return count;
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

    public String getLikeNumText() {
        return likeNumText;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPreStartTime() {
        return preStartTime;
    }

    /**
     * Returns the same list reference that was set, or null, so callers should check for null
     * before iterating.
     */
    public List<MerchandiseBean> getProductList() {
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

    public int getVideoQuality() {
        return videoQuality;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getViewCountText() {
        return viewCountText;
    }

    public void setCount(int count) {
        this.count = count;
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

    public void setLikeNumText(String likeNumText) {
        this.likeNumText = likeNumText;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPreStartTime(String preStartTime) {
        this.preStartTime = preStartTime;
    }

    public void setProductList(List<MerchandiseBean> productList) {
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

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setViewCountText(String viewCountText) {
        this.viewCountText = viewCountText;
    }
}
