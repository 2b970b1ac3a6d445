/*
 * An order as read for display: consignee, mobile, order time, id, freight, total price and its
 * product lines. Each line has a detail id, a product count, a price, an image and a description.
 * Every value here is a string, and every field is read through a getter only. Any arithmetic on
 * freight or totals therefore needs the text parsed first.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class OrderChangePrice {
    private String consignee;
    private String mobile;
    private String orderTime;
    private String orderId;
    private String freight;
    private String totalPrice;
    private List<OrderProduct> orderProductlist;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getFreight() {
        return freight;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<OrderProduct> getOrderProductlist() {
        return orderProductlist;
    }

    /**
     * Static nested class for one product line. productNumber is text, so a count such as "3" must
     * be parsed to 3 before it is used in math.
     */
    public static class OrderProduct {
        private String orderDetailId;
        private String productNumber;
        private String productPrice;
        private String productImg;
        private String detailDescriptionText;

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getDetailDescriptionText() {
            return detailDescriptionText;
        }
    }
}
