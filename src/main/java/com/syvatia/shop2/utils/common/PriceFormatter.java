package com.syvatia.shop2.utils.common;

import com.syvatia.shop2.activity.cn.Product_details_SpecificationActivity;
import com.syvatia.shop2.model.cn.Price_all;
import com.syvatia.shop2.model.cn.PurchaseProduct;

import java.math.BigDecimal;
import java.util.List;

/**
 * Prices the chosen lines of the specification screen by the wholesale price ladder: the total
 * quantity of all lines picks the entry with the highest orderNum it reaches (the first entry when
 * it reaches none), and every line gets that price.
 */
public class PriceFormatter {

    /**
     * action names the screen whose change is shown: "JustThis" the specification screen,
     * "Another" its list of chosen lines; both are priced alike.
     */
    public void display(String action) {
        List<PurchaseProduct> lines = Product_details_SpecificationActivity.purchaseProducts;
        List<Price_all> ladder = Product_details_SpecificationActivity.priceList;
        if (lines == null || ladder == null || ladder.isEmpty()) {
            return;
        }
        int total = 0;
        for (PurchaseProduct line : lines) {
            total += line.getProductNumber();
        }
        Price_all step = ladder.get(0);
        for (Price_all entry : ladder) {
            if (total >= entry.getOrderNum() && entry.getOrderNum() >= step.getOrderNum()) {
                step = entry;
            }
        }
        BigDecimal price = new BigDecimal(step.getPrice().trim());
        for (PurchaseProduct line : lines) {
            line.setProductPrice(step.getPrice());
            line.setProductTotalPrice(price.multiply(BigDecimal.valueOf(line.getProductNumber())).toPlainString());
        }
    }
}
