/*
 * Holds one message-list entry with an id, an int show flag, a limit id and a title, exposed
 * through plain accessors and a debug toString.
 */
package com.syvatia.shop2.model.syvatiaBean.Personal;

/**
 * 消息列表Bean
 */
public class PersonalMessageBean {

    private String id;
    private int ifShow;
    private String messageLimitId;
    private String title;

    public String getId() {
        return id;
    }

    public int getIfShow() {
        return ifShow;
    }

    public String getMessageLimitId() {
        return messageLimitId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfShow(int ifShow) {
        this.ifShow = ifShow;
    }

    public void setMessageLimitId(String messageLimitId) {
        this.messageLimitId = messageLimitId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // String fields are quoted and ifShow is not; if no setter has been called, the output
        // reads id='null', ifShow=0 and so on.
        return "PersonalMessageBean{" +
                "id='" + id + '\'' +
                ", ifShow=" + ifShow +
                ", messageLimitId='" + messageLimitId + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
