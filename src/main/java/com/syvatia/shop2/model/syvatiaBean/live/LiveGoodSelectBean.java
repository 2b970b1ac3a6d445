/*
 * Holds one selectable goods row; it extends MultiItemEntity and is marked Serializable. Every
 * field has a getter and a setter. isSelect and mainStatus are int flags rather than booleans,
 * while status is a string, so tests on status need equals rather than ==.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.io.Serializable;

public class LiveGoodSelectBean extends MultiItemEntity implements Serializable {
    /**
     * 0 by default; setIsSelect accepts any int unchanged.
     */
    private int isSelect;
    private int sort;
    private int mainStatus;
    /**
     * Serializing this object also tries to serialize goods, which works only if
     * LiveProductDetailBean is itself Serializable or goods is null.
     */
    private LiveProductDetailBean goods;
    private String id;
    private String status;
    private int sortBtnType;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
    }

    public LiveProductDetailBean getGoods() {
        return goods;
    }

    public void setGoods(LiveProductDetailBean goods) {
        this.goods = goods;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSortBtnType() {
        return sortBtnType;
    }

    public void setSortBtnType(int sortBtnType) {
        this.sortBtnType = sortBtnType;
    }
}
