/*
 * Holds an audience snapshot: an int member count and a list of AudiencesBean entries, each
 * carrying one viewer's avatar, name, id and two int codes. memberNum and the list are set
 * separately, so the count need not equal the list size and should not be used to index the list.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.util.List;

/*************************************************************************
 * 说明			直播观看人
 *************************************************************************/

public class LiveOnlineUserBean {

    private List<AudiencesBean> audiences;
    private int memberNum;

    /**
     * Returns the stored list reference, or null if setAudiences was never called.
     */
    public List<AudiencesBean> getAudiences() {
        return audiences;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setAudiences(List<AudiencesBean> audiences) {
        this.audiences = audiences;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    /**
     * Static nested, so it can be created without an outer instance; its int codes default to 0
     * and its strings to null until set.
     */
    public static class AudiencesBean {

        private String headImgUrl;
        private String nickName;
        private String userId;
        private int userStatus;
        private int userType;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public int getUserType() {
            return userType;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
