/*
 * Models one comment as a node in a tree. It holds the comment's text, author, counts and likes, a
 * list of child comments of the same type, and paging state used while loading more children. A
 * child links back to its parent through parent and records its position in the parent's list
 * through index. childNotInIds and childCommentIds start as empty collections and page starts at
 * 1, while both server lists start null. Every getter returns the stored reference, so adding to a
 * returned list or set changes this bean directly.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 评论列表
 */
public class FunCommentBean extends FunMultiBean {
    /**
     * bbsCommentAppDTOS : 子评论列表
     * bbsAtAppDTOList : [{"atNickName":"string","atUserId":"string","sort":0}]
     * beCommentNickname : string 评论昵称
     * commentId : string 评论id
     * commentNum : int 评论数量
     * commentText : string 评论内容
     * commentTime : string 评论时间
     * commentType : int 评论类型
     * createTime : string 添加时间
     * id : string 主键id
     * infoId : string 信息id
     * isLike : int 是否点赞
     * likeNum : int 点赞数量
     * nickName : string 昵称
     * userIcon : string 用户头像
     * userId : string 用户id
     * userIdentity : int 用户身份(1:普通用户，5:运营)
     */

    private String commentId;
    private String userId;
    private String userIcon;
    private String nickName;
    private String beCommentNickname;
    /**
     * The int default of 0 matches neither documented identity code, so an unset userIdentity
     * cannot be read as either kind of user.
     */
    private int userIdentity;

    private String id;
    private String commentText;
    private int commentNum;
    private int commentType;
    private String commentTime;

    private String createTime;
    private String infoId;
    /**
     * isLike and likeNum are stored separately and nothing here keeps them in step, so a caller
     * that flips isLike must also adjust likeNum itself.
     */
    private int isLike;
    private int likeNum;
    /**
     * Left uninitialised, unlike the id collections below, so it is null when no mentions were
     * set.
     */
    private List<FunAtUserBean> bbsAtAppDTOList;

    /**
     * Children are the same type, so comments can nest to any depth; the list is null until set,
     * so check it before iterating.
     */
    private List<FunCommentBean> bbsCommentAppDTOS;
    /**
     * bbsCommentAppDTOS评论id列表
     */
    private List<String> childNotInIds = new ArrayList<>();
    /**
     * 记录当前评论的所有子评论id
     */
    private Set<String> childCommentIds = new HashSet<>();
    //当前分页
    private int page = 1;
    //当前评论所属的父评论
    private FunCommentBean parent;
    //是否显示加载更多
    private boolean showLoad;

    /**
     * 二级评论所属父类的对应条目index
     */
    private int index;

    public List<FunAtUserBean> getBbsAtAppDTOList() {
        return bbsAtAppDTOList;
    }

    public List<FunCommentBean> getBbsCommentAppDTOS() {
        return bbsCommentAppDTOS;
    }

    public String getBeCommentNickname() {
        return beCommentNickname;
    }

    /**
     * Returns the live HashSet, not a copy; adding an id that is already present leaves the set
     * unchanged, so each child id appears once.
     */
    public Set<String> getChildCommentIds() {
        return childCommentIds;
    }

    /**
     * Returns the live ArrayList, which keeps insertion order and accepts the same id twice.
     */
    public List<String> getChildNotInIds() {
        return childNotInIds;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getInfoId() {
        return infoId;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * A new bean starts at page 1, not 0.
     */
    public int getPage() {
        return page;
    }

    /**
     * Null unless set, as for a top-level comment; code that walks up parent links must stop at
     * null.
     */
    public FunCommentBean getParent() {
        return parent;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    /**
     * False until set.
     */
    public boolean isShowLoad() {
        return showLoad;
    }

    public void setBbsAtAppDTOList(List<FunAtUserBean> bbsAtAppDTOList) {
        this.bbsAtAppDTOList = bbsAtAppDTOList;
    }

    public void setBbsCommentAppDTOS(List<FunCommentBean> bbsCommentAppDTOS) {
        this.bbsCommentAppDTOS = bbsCommentAppDTOS;
    }

    public void setBeCommentNickname(String beCommentNickname) {
        this.beCommentNickname = beCommentNickname;
    }

    /**
     * Replaces the set reference; passing null makes getChildCommentIds return null instead of the
     * empty set created with the bean.
     */
    public void setChildCommentIds(Set<String> childCommentIds) {
        this.childCommentIds = childCommentIds;
    }

    /**
     * Replaces the list reference; passing null makes getChildNotInIds return null instead of the
     * empty list created with the bean.
     */
    public void setChildNotInIds(List<String> childNotInIds) {
        this.childNotInIds = childNotInIds;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * index defaults to 0, the same value as a real first position, so an unset index cannot be
     * told apart from position 0.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * No range check: 0 or a negative page is stored as given.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setParent(FunCommentBean parent) {
        this.parent = parent;
    }

    public void setShowLoad(boolean showLoad) {
        this.showLoad = showLoad;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }
}
