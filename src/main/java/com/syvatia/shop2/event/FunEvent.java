/*
 * Carries a string key plus whichever payload suits that key: a post, a media item, a path, a
 * user, positions, a visibility value or an intercept flag. Each constructor sets key and one or
 * two payload fields. Every other field keeps its default of null, 0 or false.
 */
package com.syvatia.shop2.event;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.syvatia.shop2.model.syvatiaBean.fun.FunPublishBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.PostListBean;

public class FunEvent {
    /**
     * No constructor sets mPostBean, mPublishBean, from, viewBbsActivityLongId, postId,
     * allowedMoney, watchTime or userId. They can only be filled by direct assignment after
     * construction.
     */
    public PostListBean mPostBean;
    public FunPublishBean mPublishBean;
    public String key;
    public String path;
    public BaseMedia media;
    public int position;
    public int visible;
    public FunUserBean userBean;
    public int index;
    public int from;
    public String viewBbsActivityLongId;
    public String postId;
    public PostDetailBean postDetailBean;
    public String allowedMoney;
    public int watchTime;
    public String userId;
    public boolean isIntercept;

    public FunEvent(String key) {
        this.key = key;
    }

    public FunEvent(String key, int visible) {
        this.key = key;
        this.visible = visible;
    }

    public FunEvent(String key, BaseMedia media) {
        this.key = key;
        this.media = media;
    }

    public FunEvent(String key, String path) {
        this.key = key;
        this.path = path;
    }

    public FunEvent(String key, int position, FunUserBean userBean) {
        this.key = key;
        this.position = position;
        this.userBean = userBean;
    }

    public FunEvent(String key, boolean isIntercept) {
        this.key = key;
        this.isIntercept = isIntercept;
    }

    /**
     * With two int arguments this overload is chosen, and it sets position and index. With a
     * single int, the (key, int) overload is chosen instead, and it sets visible.
     */
    public FunEvent(String key, int position, int index) {
        this.key = key;
        this.position = position;
        this.index = index;
    }
    public FunEvent(String key, PostDetailBean postDetailBean) {
        this.key = key;
        this.postDetailBean = postDetailBean;
    }
}
