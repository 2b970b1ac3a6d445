/*
 * Carries a string key paired with a PostDetailBean; both fields are public and can be reassigned.
 */
package com.syvatia.shop2.event;

import com.syvatia.shop2.video.bean.PostDetailBean;

public class PostEvent {
    public String key;
    public PostDetailBean bean;

    public PostEvent(String key, PostDetailBean bean) {
        this.key = key;
        this.bean = bean;
    }
}
