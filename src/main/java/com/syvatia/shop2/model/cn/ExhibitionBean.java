/*
 * An entry with an int image value, a title and text content, read through getters.
 */
package com.syvatia.shop2.model.cn;

public class ExhibitionBean {
    private int image;
    private String title;
    private String content;

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
