/*
 * Mutable holder for one banner entry, with a private field, getter and setter for each value and
 * no validation or conversion, so whatever is set is read back unchanged. Fields that are never
 * set stay null, except bytype, which starts at 0.
 */
package com.syvatia.shop2.model.syvatiaBean.collagen;

public class CollagenBannerBean {

    /**
     * bannerImgUrl : string   轮播图图
     * bytype : int  跳转类型（1：不跳转 非1：跳转）
     * deleteFlag : string     删除标识（0：未删除 1：已删除）
     * id : string  参数id
     * jumpObject : string   跳转位置
     * sort : string   排序
     * status : string    状态（0：上线 1：下线）
     */

    private String bannerImgUrl;
    /**
     * The comment above treats 1 as no jump and any other value as a jump, so the int default of 0
     * falls on the jump side when bytype is never set.
     */
    private int bytype;
    private String deleteFlag;
    private String id;
    private String jumpObject;
    /**
     * sort and status are held as text, so ordering or an online check needs string comparison or
     * parsing; as strings "10" sorts before "2".
     */
    private String sort;
    private String status;



    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public int getBytype() {
        return bytype;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getId() {
        return id;
    }

    public String getJumpObject() {
        return jumpObject;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setBytype(int bytype) {
        this.bytype = bytype;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpObject(String jumpObject) {
        this.jumpObject = jumpObject;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
