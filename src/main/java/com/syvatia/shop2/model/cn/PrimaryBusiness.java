/*
 * Represents one first-level business scope entry: an id and a name, both strings, plus a
 * selection flag that starts false.
 */
package com.syvatia.shop2.model.cn;

public class PrimaryBusiness {
    String categoryName;//一级经营范围名称
    String categoryId;  //	经营范围id
    boolean  selcet = false;//是否被选

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelcet() {
        return selcet;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSelcet(boolean selcet) {
        this.selcet = selcet;
    }

    @Override
    public String toString() {
        // Leaves out the selcet flag, so logged entries do not show whether they are selected.
        return "PrimaryBusiness{" +
                "categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }
}
