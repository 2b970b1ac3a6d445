/*
 * A material post with text, author, time, type, images, linked goods, cover and video data, and a
 * collect flag. isCollect is the only field with a setter, so it is the only value these methods
 * can change.
 */
package com.syvatia.shop2.model.syvatiaBean.vip.material;

import com.syvatia.shop2.model.syvatiaBean.fun.FunCoverStaticBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunVideoStaticBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;

import java.util.List;

public class MaterialItemBean {
    private String id;
    private String content;
    private String userName;
    private String putOutTime;
    private int type;
    private String userIcon;
    /**
     * Null until filled. getMaterialsImgList returns this same list, not a copy, so changes to it
     * show in this object.
     */
    private List<MaterialImgBean> materialsImgList;
    private String goodsId;
    private FunCoverStaticBean coverStatic;
    private FunVideoStaticBean videoStatic;
    /**
     * This is an int, not a boolean, and setIsCollect stores whatever value it is given.
     */
    private int isCollect;
    private MerchandiseBean goods;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getPutOutTime() {
        return putOutTime;
    }

    public int getType() {
        return type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public List<MaterialImgBean> getMaterialsImgList() {
        return materialsImgList;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public FunCoverStaticBean getCoverStatic() {
        return coverStatic;
    }

    public FunVideoStaticBean getVideoStatic() {
        return videoStatic;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public MerchandiseBean getGoods() {
        return goods;
    }
}
