/*
 * Wraps the list of refund order products in a single public field.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class OrderProductsResult {
    public List<ReFundOrderProducts> orderProducts;
}
