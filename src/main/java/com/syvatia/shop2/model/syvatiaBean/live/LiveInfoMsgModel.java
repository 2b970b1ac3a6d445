/*
 * Carries one message with a content payload of type T, plus a role, a user id and nickname, a
 * group id, a show range, a receiving user id and an int type. Every field has a getter and a
 * setter, so an instance is built field by field. T is chosen where the model is declared, and the
 * class places no limit on it.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveInfoMsgModel<T> {
    private int role;
    private String userId;
    /**
     * Null until setContent is called; nothing here checks that the content fits the int type
     * field.
     */
    private T content;
    private String groupId;
    private int showRange;
    /**
     * Kept apart from userId; nothing here ties it to showRange or checks that it is set.
     */
    private String receiveUserId;
    private int type;
    private String nickName;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getShowRange() {
        return showRange;
    }

    public void setShowRange(int showRange) {
        this.showRange = showRange;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
