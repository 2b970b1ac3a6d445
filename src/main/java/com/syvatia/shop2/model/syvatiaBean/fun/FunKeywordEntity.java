/*
 * Holds one keywords string with a getter and setter. It implements java.io.Serializable.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

public class FunKeywordEntity implements java.io.Serializable {
    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
