/*
 * One home banner record: an id, up to three title lines, an image path and a type tag, exposed
 * through getters and setters that store values unchanged.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;

/**
 * Serializable with only String fields, so a whole Banner can be written and restored by Java
 * serialization.
 */
public class Banner implements Serializable{

    /**
     * id : 4
     * firstTitle : nice
     * secondTitle : nice2
     * thirdTitle : nice3
     * type : goods
     */

    String id;
    /**
     * Fields are package-private, so other classes in this package can read or set them without
     * the accessors.
     */
    String firstTitle;
    String secondTitle;
    String thirdTitle;
    String imagePath;
    String type;

    public String getFirstTitle() {
        return firstTitle;
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getThirdTitle() {
        return thirdTitle;
    }

    public String getType() {
        return type;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setThirdTitle(String thirdTitle) {
        this.thirdTitle = thirdTitle;
    }

    public void setType(String type) {
        this.type = type;
    }
}
