/*
 * Holds the full detail of one post: author, counts, audit and collect or like state, cover and
 * video objects, attached goods, @user entries, and an optional watch-video activity record. It is
 * filled and read through plain accessors, with no logic tying fields together. A few fields, such
 * as startPlay and isUpdateDetail, hold client-side state on the same object. Being a
 * MultiItemEntity, it can sit in a multi-type list, and being Serializable, it can be passed whole
 * with its nested objects.
 */
package com.syvatia.shop2.video.bean;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCoverStaticBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunVideoStaticBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PostDetailBean extends MultiItemEntity implements Serializable{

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

    private int sort;

    /**
     * 标题
     */

    private String title;

    /**
     * 正文
     */

    private String content;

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
     * The creation time is kept as the raw string received; nothing here parses or formats it.
     */
    private String createTime;

    /**
     * Comment, share and like counts are strings, so a caller that bumps one must parse it, add,
     * and store the result back as a string.
     */
    private String commentNum;

    private String remain;

    private String shareNum;

    /**
     * 直播id
     */
    private String liveInfoId;

    /**
     * 是否更新了详情
     */
    private boolean isUpdateDetail;


    /**
     * This path is independent of coverStatic; setting one does not update the other.
     */
    private String coverFilePath;

    /**
     * This record is null until setBbsActivityWatchVideoAppDTO is called, so readers must check
     * for null.
     */
    private BbsActivityWatchVideoAppDTO bbsActivityWatchVideoAppDTO;

    private String viewBbsActivityLongId;
    /**
     * isStar, isCollect and isLike are int codes rather than booleans, and each is 0 on a fresh
     * object.
     */
    private int isStar;

    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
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
     * Returns the stored list itself, so changes made through it show up in this bean.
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
     * Sort is an int here, while PostListBean keeps sort as a String, so copying between the two
     * needs a conversion.
     */
    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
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

    /**
     * Keeps the caller's list reference, so later edits to that list change this bean too.
     */
    public void setGoodsList(ArrayList<VideoGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setBbsAtAppDTOList(ArrayList<FunAtUserBean> bbsAtAppDTOList) {
        this.bbsAtAppDTOList = bbsAtAppDTOList;
    }

    public void setCoverStatic(FunCoverStaticBean coverStatic) {
        this.coverStatic = coverStatic;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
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


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 是否开始了播放
     */
    private boolean startPlay;


    /**
     * This playback flag lives on the data object, so it is false on a fresh bean and is also
     * written out when the bean is serialized.
     */
    public boolean isStartPlay() {
        return startPlay;
    }

    public void setStartPlay(boolean startPlay) {
        this.startPlay = startPlay;
    }


    public String getLiveInfoId() {
        return liveInfoId;
    }

    public void setLiveInfoId(String liveInfoId) {
        this.liveInfoId = liveInfoId;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getShareNum() {
        return shareNum;
    }

    public boolean isUpdateDetail() {
        return isUpdateDetail;
    }

    /**
     * The setter drops the "is" prefix, but it writes the same isUpdateDetail field that
     * isUpdateDetail() reads.
     */
    public void setUpdateDetail(boolean updateDetail) {
        isUpdateDetail = updateDetail;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public void setCoverFilePath(String coverFilePath) {
        this.coverFilePath = coverFilePath;
    }

    public BbsActivityWatchVideoAppDTO getBbsActivityWatchVideoAppDTO() {
        return bbsActivityWatchVideoAppDTO;
    }

    public String getViewBbsActivityLongId() {
        return viewBbsActivityLongId;
    }

    public void setViewBbsActivityLongId(String viewBbsActivityLongId) {
        this.viewBbsActivityLongId = viewBbsActivityLongId;
    }

    public void setBbsActivityWatchVideoAppDTO(BbsActivityWatchVideoAppDTO bbsActivityWatchVideoAppDTO) {
        this.bbsActivityWatchVideoAppDTO = bbsActivityWatchVideoAppDTO;
    }

    /**
     * A holder with public fields and no accessors; it is Serializable so it can be serialized
     * with the outer bean.
     */
    public static class BbsActivityWatchVideoAppDTO implements Serializable {
        /**
         * watchTime and completionRate are ints that default to 0, while allowedMoney is a string,
         * so amounts need parsing before any arithmetic.
         */
        public int watchTime;
        public String allowedMoney;
        public int completionRate;
    }
    /**
     * Adds nothing to FunVideoStaticBean, so an instance can go wherever the parent type is
     * expected, such as setVideoStatic.
     */
    public static class VidowStaticBean extends FunVideoStaticBean {
    }
}
