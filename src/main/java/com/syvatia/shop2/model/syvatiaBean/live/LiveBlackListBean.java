/*
 * Carries one blocked-audience entry: its id, the audience member's icon and nickname, an update
 * time and the operator's nickname. All of these are strings with getters only, so each reads null
 * unless written by other means.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveBlackListBean {
    private String id;
    private String audienceUserIcon;
    private String audienceNickName;
    private String updatedTime;
    private String operatorNickName;

    public String getId() {
        return id;
    }

    public String getAudienceUserIcon() {
        return audienceUserIcon;
    }

    public String getAudienceNickName() {
        return audienceNickName;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getOperatorNickName() {
        return operatorNickName;
    }
}
