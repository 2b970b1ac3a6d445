/*
 * A news item with title, time and content strings, each with a getter and setter. All three stay
 * null until set.
 */
package com.syvatia.shop2.model.cn;

public class News {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
