package com.syvatia.shop2.model.cn;

/**
 * Section title row of the coupon lists: view type 2.
 */
public class TileItemType implements ViewTypeItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
