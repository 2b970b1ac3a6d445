/*
 * Describes one selectable card background by title and second title, content text, a checked
 * flag, an id, a theme string, three color strings and a url. Title, second title, content,
 * checked and themeBgStr can be changed. The id, the three colors and url have getters only.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveCardBgBean {
    private String title;
    private String secondTitle;
    private String content;
    /**
     * Defaults to false; nothing here keeps just one card checked, so a list of cards can have
     * several checked at once.
     */
    private boolean checked;
    private String id;
    private String themeBgStr;
    /**
     * The three colors are plain strings with no format check, so parsing them is left to the
     * reader.
     */
    private String firstColor;
    private String secondColor;
    private String thirdColor;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getThemeBgStr() {
        return themeBgStr;
    }

    public void setThemeBgStr(String themeBgStr) {
        this.themeBgStr = themeBgStr;
    }

    public String getFirstColor() {
        return firstColor;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public String getThirdColor() {
        return thirdColor;
    }

    public String getUrl() {
        return url;
    }
}
