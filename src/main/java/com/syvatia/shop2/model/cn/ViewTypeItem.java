package com.syvatia.shop2.model.cn;

/**
 * Lets an item report an int view type through its single method.
 */
public interface ViewTypeItem {
    int getViewType();
}
