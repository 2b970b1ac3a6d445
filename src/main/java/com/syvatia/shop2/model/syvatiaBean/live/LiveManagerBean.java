/*
 * Holds one manager entry: an id, the manager's icon and nickname, and an update time, all strings
 * readable only through getters.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveManagerBean {
    private String id;
    private String managerUserIcon;
    private String managerNickName;
    private String updatedTime;

    public String getId() {
        return id;
    }

    public String getManagerUserIcon() {
        return managerUserIcon;
    }

    public String getManagerNickName() {
        return managerNickName;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }
}
