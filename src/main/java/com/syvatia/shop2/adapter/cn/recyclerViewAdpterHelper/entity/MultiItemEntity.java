package com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity;

/**
 * An item of a multi-type list: its item type picks the row layout in BaseMultiItemAdapter.
 */
public class MultiItemEntity {

    protected int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
