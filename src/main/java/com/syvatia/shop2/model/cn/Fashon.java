/*
 * Holds an app image, a lastCategoryId and a name, all package-private Strings behind getters and
 * setters that store values unchanged.
 */
package com.syvatia.shop2.model.cn;

public class Fashon {
    String appImg;
    String lastCategoryId;
    String name;

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public String getLastCategoryId() {
        return lastCategoryId;
    }

    public void setLastCategoryId(String lastCategoryId) {
        this.lastCategoryId = lastCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Quotes each value in declaration order, so a null name prints as name='null'.
     */
    @Override
    public String toString() {
        return "Fashon{" +
                "appImg='" + appImg + '\'' +
                ", lastCategoryId='" + lastCategoryId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
