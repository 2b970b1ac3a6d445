/*
 * The top-level holder: its results list is the root of the Cart tree.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class CartMain {
    public List<Cart> results;
}
