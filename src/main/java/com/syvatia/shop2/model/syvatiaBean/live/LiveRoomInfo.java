/*
 * Gathers one live room's state in a single object: ids and group, push and pull stream urls,
 * status and notices, counters, a main goods item, an activity card and activity, limits, and
 * timing strings. Nested static classes hold the sensitive word entries, the like limits, the
 * activity link and image, the activity card and the main goods. Only user, group, room and main
 * id, notice, and the follow, no-speak and remind flags have setters here. Every other field has a
 * getter only.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.io.Serializable;
import java.util.List;

public class LiveRoomInfo {
    private String userId;
    private String groupId;
    /**
     * The push url and the three pull urls are separate fields, and no getter falls back from one
     * to another. A null pullHdUrl comes back as null, so choosing an alternative such as pullUrl
     * is up to the caller.
     */
    private String pushUrl;
    private String roomId;
    private String id;
    private int status;
    private String notice;
    /**
     * Returned by reference; it may be null rather than empty, so guard before looping.
     */
    private List<SensitiveWordsBean> sensitiveWords;
    /**
     * Counts are longs, so large totals do not overflow an int.
     */
    private long viewCount;
    private long shareNum;
    private long likeNum;
    private String nickName;
    private String headImgUrl;
    private ActivityCardBean activityCard;
    private MainGoodsBean mainGoods;
    private String systemNotice;
    /**
     * Elements are boxed Long, so an element may be null, and unboxing it into a long throws
     * NullPointerException.
     */
    private List<Long> viewCountList;
    private List<Long> likeCountList;
    private LimitConfigBean limitConfig;
    /**
     * isFollow, isNoSpeak and isRemind are int flags rather than booleans. Their setters store any
     * int unchanged, so a toggle must write the exact value that readers test for.
     */
    private int isFollow;
    private int isNoSpeak;
    private String pullUrl;
    private String pullSdUrl;
    private String pullHdUrl;
    private int isRemind;
    private String coverImgUrl;
    private int deleteFlag;
    /**
     * nowTime and preStartTime are strings, so working out the time until start needs both parsed
     * in the same format first.
     */
    private String nowTime;
    private String preStartTime;
    private int endAfterTime;
    private int userType;
    private int goodsCount;
    private long watchNum;
    private ActivityBean activity;
    private int videoQuality;
    private String title;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<SensitiveWordsBean> getSensitiveWords() {
        return sensitiveWords;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getShareNum() {
        return shareNum;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public ActivityCardBean getActivityCard() {
        return activityCard;
    }

    /**
     * May be null, so guard before calling getGoods on it.
     */
    public MainGoodsBean getMainGoods() {
        return mainGoods;
    }

    public String getSystemNotice() {
        return systemNotice;
    }

    public List<Long> getViewCountList() {
        return viewCountList;
    }

    public List<Long> getLikeCountList() {
        return likeCountList;
    }

    public LimitConfigBean getLimitConfig() {
        return limitConfig;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsNoSpeak() {
        return isNoSpeak;
    }

    public void setIsNoSpeak(int isNoSpeak) {
        this.isNoSpeak = isNoSpeak;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getPullSdUrl() {
        return pullSdUrl;
    }

    public String getPullHdUrl() {
        return pullHdUrl;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getPreStartTime() {
        return preStartTime;
    }

    public int getEndAfterTime() {
        return endAfterTime;
    }

    public int getUserType() {
        return userType;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public long getWatchNum() {
        return watchNum;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One sensitive word; its content string is the only field and has a getter only.
     */
    public static class SensitiveWordsBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * Holds separate like limits for presenter and audience. Both are ints defaulting to 0, so a
     * check against an unset limit sees 0.
     */
    public static class LimitConfigBean {
        private int presenterLikeLimit;
        private int audienceLikeLimit;

        public int getPresenterLikeLimit() {
            return presenterLikeLimit;
        }

        public int getAudienceLikeLimit() {
            return audienceLikeLimit;
        }
    }

    /**
     * Holds the herf and img strings of an activity, both with getters only.
     */
    public static class ActivityBean {
        private String herf;
        private String img;

        public String getHerf() {
            return herf;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Serializable, unlike the enclosing LiveRoomInfo, so a card can be serialized on its own. All
     * its fields are Strings, which are themselves serializable. Every field has a setter, so a
     * card can be built or edited field by field.
     */
    public static class ActivityCardBean implements Serializable {
        private String id;
        private String title;
        private String subTitle;
        private String content;
        private String imgUrl;
        /**
         * Colors are unchecked strings, and backgroudStaticId is a separate string kept alongside
         * them.
         */
        private String firstColor;
        private String secondColor;
        private String thirdColor;
        private String backgroudStaticId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getFirstColor() {
            return firstColor;
        }

        public void setFirstColor(String firstColor) {
            this.firstColor = firstColor;
        }

        public String getSecondColor() {
            return secondColor;
        }

        public void setSecondColor(String secondColor) {
            this.secondColor = secondColor;
        }

        public String getThirdColor() {
            return thirdColor;
        }

        public void setThirdColor(String thirdColor) {
            this.thirdColor = thirdColor;
        }

        public String getBackgroudStaticId() {
            return backgroudStaticId;
        }

        public void setBackgroudStaticId(String backgroudStaticId) {
            this.backgroudStaticId = backgroudStaticId;
        }
    }

    /**
     * Pairs a goods id with a goods detail object; both can be set, and nothing here keeps goodsId
     * in step with the goods object.
     */
    public static class MainGoodsBean {
        private String goodsId;
        private LiveProductDetailBean goods;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public LiveProductDetailBean getGoods() {
            return goods;
        }

        public void setGoods(LiveProductDetailBean goods) {
            this.goods = goods;
        }
    }
}
