/*
 * Two-level category data: a top category with an id, a name and a list of sub-categories, each of
 * which also has an id and a name. The top level can only be read through getters. Sub-category
 * entries can also be changed through setters.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class Classification {
    private String categoryId;
    private String categoryName;
    private List<Classification2> lastCategory;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<Classification2> getLastCategory() {
        return lastCategory;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing Classification when it is
     * constructed.
     */
    public class Classification2 {
        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
