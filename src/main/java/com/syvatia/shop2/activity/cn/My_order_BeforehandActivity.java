/*
 * Empty ActivityBase subclass; all of its behavior is inherited unchanged.
 */
package com.syvatia.shop2.activity.cn;

public class My_order_BeforehandActivity extends ActivityBase {
}
