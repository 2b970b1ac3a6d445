/*
 * Wraps one public string, set in the constructor, as an event payload.
 */
package com.syvatia.shop2.model.cn;

public class ProductEvent {
    public String textView;

    public ProductEvent(String textView) {
        this.textView = textView;
    }
}
