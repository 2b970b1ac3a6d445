/*
 * Holds one banner with an image, a jump object and two int codes that decide whether and how to
 * jump. The accessors only store and return values, and the two int fields start at 0.
 */
package com.syvatia.shop2.model.syvatiaBean.collagen;

public class VipBannerBean {

    /**
     * byType : int  0:不跳转，非0：根据类型跳转
     * id : string   参数id
     * jumpObject : string    跳转位置
     * jumpType : int    跳转位置（1：app，2h5）
     * vipImgUrl : string   轮播图图片
     */

    private int byType;
    private String id;
    private String jumpObject;
    /**
     * With byType left at its default of 0, the comment above puts the banner in the no-jump case.
     * jumpType then also reads 0, which is neither 1 nor 2.
     */
    private int jumpType;
    private String vipImgUrl;

    public int getByType() {
        return byType;
    }

    public String getId() {
        return id;
    }

    public String getJumpObject() {
        return jumpObject;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getVipImgUrl() {
        return vipImgUrl;
    }

    public void setByType(int byType) {
        this.byType = byType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpObject(String jumpObject) {
        this.jumpObject = jumpObject;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setVipImgUrl(String vipImgUrl) {
        this.vipImgUrl = vipImgUrl;
    }
}
