/*
 * Adds nothing to Orders: it has exactly the members of Orders.
 */
package com.syvatia.shop2.model.cn;

public class Order extends Orders {
}
