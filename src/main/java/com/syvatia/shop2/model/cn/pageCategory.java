/*
 * Holds an image string, a class name and a last-category id behind getters and setters, plus a
 * text form.
 */
package com.syvatia.shop2.model.cn;

public class pageCategory {

    private String appImg;
    private String className;
    private String lastCategoryId;

    public String getAppImg() {
        return appImg;
    }

    public String getClassName() {
        return className;
    }

    public String getLastCategoryId() {
        return lastCategoryId;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setLastCategoryId(String lastCategoryId) {
        this.lastCategoryId = lastCategoryId;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: className prints as categoryName and
        // lastCategoryId as lastCatagoryId, e.g. pageCategory{appImg='a', categoryName='b',
        // lastCatagoryId='c'}.
        return "pageCategory{" +
                "appImg='" + appImg + '\'' +
                ", categoryName='" + className + '\'' +
                ", lastCatagoryId='" + lastCategoryId + '\'' +
                '}';
    }
}
