/*
 * Holds two int values, type and sort, both 0 until set; only type has a getter.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

public class SortBean {
    private int type;
    private int sort;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
