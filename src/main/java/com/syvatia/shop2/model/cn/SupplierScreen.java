/*
 * A content and key string pair, each with its own getter and setter. Both start as null.
 */
package com.syvatia.shop2.model.cn;

public class SupplierScreen {
    private String content;
    private String key;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
