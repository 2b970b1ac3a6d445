/*
 * Holds one order-detail id and its reduced price as a pair of Strings with accessors.
 */
package com.syvatia.shop2.model.cn;

public class SendModifyPrice {
//    detailid:订单详情ID
//    price:减免后价格

    private String detailid;
    /**
     * The price is stored as the raw text given to setPrice and is never parsed or checked as a
     * number.
     */
    private String price;

    public String getDetailid() {
        return detailid;
    }

    public String getPrice() {
        return price;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "SendModifyPrice{" +
                "detailid='" + detailid + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
