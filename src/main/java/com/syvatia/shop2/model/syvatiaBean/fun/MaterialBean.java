/*
 * Pairs one media item from the boxing library with an int layout type in a Serializable holder.
 * Serializing it works only if the media's runtime class is serializable too.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.Serializable;

public class MaterialBean implements Serializable {

    // media实体类
    private BaseMedia media;
    // 布局
    private int viewType;

    public BaseMedia getMedia() {
        return media;
    }

    public int getViewType() {
        return viewType;
    }

    public void setMedia(BaseMedia media) {
        this.media = media;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
