/*
 * A read-only category entry with an id, name and iconUrl. It has no setters.
 */
package com.syvatia.shop2.model.syvatiaBean.vip.college;

public class CollegeClassifyBean {
    private String id;
    private String name;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
