/*
 * Holds one category name with a getter and setter. It is null until set.
 */
package com.syvatia.shop2.model.cn;

public class SearchBean {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
