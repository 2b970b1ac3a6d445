package com.syvatia.shop2.model.syvatiaBean.fun;

/**
 * A row of the fun lists; its view type picks the row layout.
 */
public class FunMultiBean implements java.io.Serializable {
    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
