/*
 * Pairs a search keyword with the id of its history entry, both strings, through plain getters and
 * setters.
 */
package com.syvatia.shop2.model.cn;

/**
 * 保存查询关键词消息实体类
 */

public class Keyword {
    private String historyId;
    private String keyword;

    public String getHistoryId() {
        return historyId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
