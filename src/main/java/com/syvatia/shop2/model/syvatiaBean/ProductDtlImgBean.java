/*
 * Serializable holder of a string list and an int index; setList stores the list reference as
 * given, and getList returns that same list without copying it.
 */
package com.syvatia.shop2.model.syvatiaBean;

import java.io.Serializable;
import java.util.List;

public class ProductDtlImgBean implements Serializable {
    private List<String> list;

    public int getIndex() {
        return index;
    }

    private int index;

    public List<String> getList() {
        return list;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
