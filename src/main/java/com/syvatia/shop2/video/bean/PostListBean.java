/*
 * Represents one entry of a post list: the post's author, counts, cover, video, goods and @user
 * data, plus list-only state such as banner rows, tab index, publish status and upload progress.
 * Being a MultiItemEntity, it can sit in a multi-type adapter beside other entry kinds, and being
 * Serializable, it can be passed whole. Most members are plain accessors. The video and cover URL
 * setters create the nested static objects on demand, so a caller can set a URL without building
 * them first. toString renders many of the fields for logging.
 */
package com.syvatia.shop2.video.bean;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCoverStaticBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunPublishBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunVideoStaticBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * It shares field types with PostDetailBean, but sort is a String here and there is an extra type
 * field, so moving data between the two means copying field by field.
 */
public class PostListBean extends MultiItemEntity implements Serializable {

    /**
     * 审核状态
     */
    private int auditStatus;

    /**
     * 所属分类ID
     */

    private String classifyId;

    /**
     * 所属分类名称
     */

    private String classifyName;

    /**
     * 被收藏次数
     */
    private String collectNum;

    /**
     * 帖子ID
     */

    private String id;

    /**
     * 是否收藏
     */

    private int isCollect;

    /**
     * 是否点赞
     */

    private int isLike;

    /**
     * 点赞次数
     */

    private String likeNum;

    /**
     * 用户昵称
     */

    private String nickName;

    /**
     * 商品集合
     */

    private ArrayList<VideoGoodsBean> goodsList;

    /**
     * @user集合
     */

    private ArrayList<FunAtUserBean> bbsAtAppDTOList;

    /**
     * 封面静态地址
     */

    private FunCoverStaticBean coverStatic;

    /**
     * 排序字段
     */

    private String sort;

    /**
     * 标题
     */

    private String title;

    /**
     * 正文
     */

    private String content;

    /**
     * 帖子的类型
     */

    private String type;

    /**
     * 用户头像
     */

    private String userIcon;

    /**
     * 用户ID
     */

    private String userId;

    /**
     * 浏览次数
     */

    private String viewCount;

    /**
     * 视频地址
     */

    private FunVideoStaticBean videoStatic;

    /**
     * 下标
     */

    public int index;

    /**
     * 推荐位轮播数据
     */

    private ArrayList<PostBannerBean> bannerList;

    /**
     * tabIndex and the public index field are plain ints that default to 0; this class never
     * bounds or updates them, so whatever places the bean in a list must set them.
     */
    private int tabIndex;

    /**
     * The publish time is stored as received, with no parsing.
     */
    private String publishTime;

    /**
     * 直播id
     */
    private String liveInfoId;

    /**
     * publishBean, publish_status and upload_progress are independent here; setting one never
     * changes the others, so callers must keep them consistent.
     */
    private FunPublishBean publishBean;

    private int publish_status;
    /**
     * There is no range check, so any int is accepted as progress.
     */
    private int upload_progress;
    /**
     * This is false until a caller sets it to true.
     */
    private boolean showLiveTag;

    public boolean isShowLiveTag() {
        return showLiveTag;
    }

    public void setShowLiveTag(boolean showLiveTag) {
        this.showLiveTag = showLiveTag;
    }

    public int getUpload_progress() {
        return upload_progress;
    }

    public void setUpload_progress(int upload_progress) {
        this.upload_progress = upload_progress;
    }


    public int getAuditStatus() {
        return auditStatus;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public ArrayList<VideoGoodsBean> getGoodsList() {
        return goodsList;
    }

    public ArrayList<FunAtUserBean> getBbsAtAppDTOList() {
        return bbsAtAppDTOList;
    }

    public FunCoverStaticBean getCoverStatic() {
        return coverStatic;
    }

    /**
     * The value comes back as a string, so ordering needs numeric parsing; compared as text, "10"
     * sorts before "9".
     */
    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewCount() {
        return viewCount;
    }

    public FunVideoStaticBean getVideoStatic() {
        return videoStatic;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGoodsList(ArrayList<VideoGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setBbsAtAppDTOList(ArrayList<FunAtUserBean> bbsAtAppDTOList) {
        this.bbsAtAppDTOList = bbsAtAppDTOList;
    }

    public void setCoverStatic(FunCoverStaticBean coverStatic) {
        this.coverStatic = coverStatic;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setVideoStatic(FunVideoStaticBean videoStatic) {
        this.videoStatic = videoStatic;
    }

    /**
     * Returns null when no videoStatic is attached, instead of throwing. A non-null videoStatic
     * returns its own url, which may still be null.
     */
    public String getVideoUrl() {
        return videoStatic == null ? null : videoStatic.getUrl();
    }

    /**
     * Creates an empty FunVideoStaticBean on first use and then writes the URL into it, so
     * afterwards getVideoStatic is non-null. An existing object is reused and keeps its other
     * fields.
     */
    public void setVideoUrl(String videoUrl) {
        if (videoStatic == null) {
            videoStatic = new FunVideoStaticBean();
        }
        videoStatic.setUrl(videoUrl);
    }

    /**
     * Works like setVideoUrl for the cover: it creates coverStatic if missing and sets only its
     * url. No matching getter exists, so read the URL through getCoverStatic.
     */
    public void setCoverUrl(String coverUrl) {
        if (coverStatic == null) {
            coverStatic = new FunCoverStaticBean();
        }
        coverStatic.setUrl(coverUrl);
    }

    public ArrayList<PostBannerBean> getBannerList() {
        return bannerList;
    }

    public String getLiveInfoId() {
        return liveInfoId;
    }

    public void setLiveInfoId(String liveInfoId) {
        this.liveInfoId = liveInfoId;
    }

    public void setBannerList(ArrayList<PostBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }


    @Override
    public String toString() {
        // goodsList, publishTime, liveInfoId, publishBean, publish_status, upload_progress and
        // showLiveTag are left out. Nested objects and lists print through their own toString, and
        // null strings appear as the text null.
        return "PostListBean{" +
                "auditStatus=" + auditStatus +
                ", classifyId='" + classifyId + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", collectNum='" + collectNum + '\'' +
                ", id='" + id + '\'' +
                ", isCollect=" + isCollect +
                ", isLike=" + isLike +
                ", likeNum='" + likeNum + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sort='" + sort + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userId='" + userId + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", coverStatic=" + coverStatic +
                ", videoStatic=" + videoStatic +
                ", bbsAtAppDTOList=" + bbsAtAppDTOList +
                ", index=" + index +
                ", bannerList=" + bannerList +
                ", tabIndex=" + tabIndex +
                '}';
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public FunPublishBean getPublishBean() {
        return publishBean;
    }

    public void setPublishBean(FunPublishBean publishBean) {
        this.publishBean = publishBean;
    }

    public int getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(int publish_status) {
        this.publish_status = publish_status;
    }
}
