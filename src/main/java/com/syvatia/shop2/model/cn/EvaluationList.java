/*
 * One order to be evaluated: its time, id, supplier id and the list of products in it. Each
 * product has a detail id, a product id, a price, an image, a description text and an int sign.
 * Every field is read through a getter, and nothing in this class sets them.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class EvaluationList {
    private String orderTime;
    private String orderId;
    private String supplierId;
    private List<ProductList> orderProductlist;

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public List<ProductList> getOrderProductlist() {
        return orderProductlist;
    }

    /**
     * Static nested class, so product entries can be built without an enclosing EvaluationList.
     */
    public static class ProductList {
        private String orderDetailId;
        private String productId;
        private String productPrice;
        private String productImg;
        private String detailDescriptionText;
        private int sign;

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public String getProductId() {
            return productId;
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

        public int getSign() {
            return sign;
        }
    }
}
