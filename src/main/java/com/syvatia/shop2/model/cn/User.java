/*
 * Holds an API token and its expire value as two public strings.
 */
package com.syvatia.shop2.model.cn;

public class User {
    public String apiToken;
    public String expire;
}
