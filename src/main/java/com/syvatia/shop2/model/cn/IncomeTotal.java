/*
 * Holds a total price and a pay value, both as strings.
 */
package com.syvatia.shop2.model.cn;

public class IncomeTotal {

    private String totalPrice;

    private String pay;

    public String getPay() {
        return pay;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    /**
     * The parameter name differs from the field, but the value is stored in totalPrice; toString
     * prints it under the label productsTotalPrice.
     */
    public void setTotalPrice(String productsTotalPrice) {
        this.totalPrice = productsTotalPrice;
    }

    @Override
    public String toString() {
        return "IncomeTotal{" +
                "productsTotalPrice='" + totalPrice + '\'' +
                ", pay='" + pay + '\'' +
                '}';
    }
}
