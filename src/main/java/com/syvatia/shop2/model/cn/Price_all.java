/*
 * Pairs a price, kept as a string, with an int quantity, exposed through plain getters and
 * setters.
 */
package com.syvatia.shop2.model.cn;

public class Price_all {
    String price;//商品价格
    int orderNum; //库存

    public int getOrderNum() {
        return orderNum;
    }

    public String getPrice() {
        return price;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Prints orderNum before price, the reverse of the field order.
        return "Price_all{" +
                "orderNum=" + orderNum +
                ", price='" + price + '\'' +
                '}';
    }
}
