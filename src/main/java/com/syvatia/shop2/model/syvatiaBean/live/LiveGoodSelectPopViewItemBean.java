/*
 * Pairs a display text string with a type string; both have setters, and both stay null until set.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveGoodSelectPopViewItemBean {
    private String textStr;
    private String type;

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
