/*
 * A classification entry with a name, an image URL, an int type, a keyword and a source category,
 * each with a getter and setter. All fields can be changed, and each is null or zero until set.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

public class ClassFicationBean {
    private String name;
    private String imgUrl;
    private int type;
    private String keyWord;
    private String fromCategory;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getFromCategory() {
        return fromCategory;
    }

    public void setFromCategory(String fromCategory) {
        this.fromCategory = fromCategory;
    }
}
