/*
 * Wraps an ArrayList of items. getList returns that same list, which is null until setList is
 * called.
 */
package com.syvatia.shop2.model.syvatiaBean.vip.material;

import java.util.ArrayList;

public class MaterialListBean {
    private ArrayList<MaterialItemBean> list;

    public ArrayList<MaterialItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<MaterialItemBean> list) {
        this.list = list;
    }
}
