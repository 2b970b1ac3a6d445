/*
 * Holds a navigation entry's id and category name, both strings with getters only.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LivePageNavigation {
    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
