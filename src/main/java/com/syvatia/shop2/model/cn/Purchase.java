/*
 * Groups one supplier's purchase items with the supplier's name and ids, a discount and a total,
 * all money values as strings. It also holds a selection flag and an orderPresell text that
 * chooses presell or ordinary ordering. It extends MultiItemEntity so it can sit in a multi-type
 * list, but getItemType returns a constant and ignores every field, orderPresell included. Nothing
 * here ties the group's selection flag to its PurchaseProduct items or recomputes totalPrice from
 * them.
 */
package com.syvatia.shop2.model.cn;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.util.List;

/**
 * 预售商品model实体
 */
public class Purchase extends MultiItemEntity{
    String                discountAmount;//减免
    String                purchaseId;//采购单ID
    String                supplierName;//供应商名称
    String                supplierId;//供应商id
    String              totalPrice;//商品总计
    List<PurchaseProduct> purchaseProducts;//商品列表
    /**
     * Starts false, so a new group is unselected until it is set.
     */
    boolean select_persion_shop = false;

    String orderPresell;//选择预售还是普通

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getOrderPresell() {
        return orderPresell;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public List<PurchaseProduct> getPurchaseProducts() {
        return purchaseProducts;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isSelect_persion_shop() {
        return select_persion_shop;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setOrderPresell(String orderPresell) {
        this.orderPresell = orderPresell;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseProducts(List<PurchaseProduct> purchaseProducts) {
        this.purchaseProducts = purchaseProducts;
    }

    public void setSelect_persion_shop(boolean select_persion_shop) {
        this.select_persion_shop = select_persion_shop;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        // Prints totalPrice as productsTotalPrice and purchaseProducts as productList, so the log
        // labels differ from the field names.
        return "Purchase{" +
                "discountAmount='" + discountAmount + '\'' +
                ", purchaseId='" + purchaseId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", productsTotalPrice='" + totalPrice + '\'' +
                ", productList=" + purchaseProducts +
                ", select_persion_shop=" + select_persion_shop +
                ", orderPresell='" + orderPresell + '\'' +
                '}';
    }


    /**
     * Always returns 0, so code that branches on getItemType cannot tell one Purchase from
     * another, presell or not.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
