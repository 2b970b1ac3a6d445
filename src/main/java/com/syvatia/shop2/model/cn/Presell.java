/*
 * Groups one supplier's presell items with the supplier's name and ids, a discount and a total,
 * all money values kept as strings. A boolean flag, false by default, records whether the group is
 * selected. Nothing in the class ties that flag to the select_shop flags of the contained
 * PresellProduct items, so any code that keeps them in step must do it itself.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class Presell {
    String         discountAmount;//减免单位
    String         purchaseId;//定金单位ID
    String         supplierName;//定金单位
    String         supplierId;//定金单位ID
    String         totalPrice;//商品总额
    List<PresellProduct> presellProducts;//商品列表
    /**
     * Defaults to false, so a new group is unselected until setSelect_persion_shop(true) is
     * called.
     */
    boolean select_persion_shop = false;



    public String getDiscountAmount() {
        return discountAmount;
    }

    public List<PresellProduct> getPresellProducts() {
        return presellProducts;
    }

    public String getPurchaseId() {
        return purchaseId;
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

    public void setPresellProducts(List<PresellProduct> presellProducts) {
        this.presellProducts = presellProducts;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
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
        // Prints the total under the label productsTotalPrice rather than totalPrice, and expands
        // the product list through each PresellProduct's toString.
        return "Presell{" +
                "discountAmount='" + discountAmount + '\'' +
                ", purchaseId='" + purchaseId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", productsTotalPrice='" + totalPrice + '\'' +
                ", presellProducts=" + presellProducts +
                ", select_persion_shop=" + select_persion_shop +
                '}';
    }
}
