/*
 * Holds one managed goods row: ticket, explain, general, main and sale states as ints, a sort
 * position, a sort-button type, ids, a description and a nested LiveProductDetailBean. Ticket,
 * explain and general status, sort and sortBtnType have setters. The remaining fields have getters
 * only.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveGoodManagerDialogBean {
    private int ticketStatus;
    private int explainStatus;
    private int status;
    private int sort;
    /**
     * The goods detail object; it has no setter here and is null by default, so guard reads
     * through getGoods().
     */
    private LiveProductDetailBean goods;
    private int mainStatus;
    private String description;
    private int saleStatus;
    private String goodsId;
    private int sortBtnType;
    private String id;

    public int getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public int getExplainStatus() {
        return explainStatus;
    }

    public void setExplainStatus(int explainStatus) {
        this.explainStatus = explainStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Stores any int unchanged; nothing here keeps sort values unique or contiguous across rows.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public LiveProductDetailBean getGoods() {
        return goods;
    }

    public int getMainStatus() {
        return mainStatus;
    }

    public String getDescription() {
        return description;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getSortBtnType() {
        return sortBtnType;
    }

    public void setSortBtnType(int sortBtnType) {
        this.sortBtnType = sortBtnType;
    }

    public String getId() {
        return id;
    }
}
