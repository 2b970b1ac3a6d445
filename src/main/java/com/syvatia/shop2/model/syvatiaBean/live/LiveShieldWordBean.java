/*
 * Holds one word entry's id and content, both strings with getters only.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveShieldWordBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
