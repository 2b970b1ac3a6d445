/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.syvatia.shop2.model.cn;

public class Company {
}
