/*
 * Mutable data holder of eight String fields, all set and read through plain getters and setters
 * with no checks or conversion. Every field, including both timestamps and the deletion flag, is
 * kept as raw text, so callers must parse the values themselves. Any field left unset stays null.
 */
package com.syvatia.shop2.model.syvatiaBean.materials;

/*分享图数据模型*/
public class SharePictureBean {
    private String createTime;
    private String goodsId;
    private String id;
    /**
     * The flag is a String rather than a boolean, so this class does not restrict which values it
     * may hold.
     */
    private String ifDeleted;
    private String miniqrUrl;
    private String type;
    private String updatedTime;
    private String userId;

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public String getIfDeleted() {
        return ifDeleted;
    }

    public String getMiniqrUrl() {
        return miniqrUrl;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter overwrites its field as given, so passing null clears a value that was set
     * before.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfDeleted(String ifDeleted) {
        this.ifDeleted = ifDeleted;
    }

    public void setMiniqrUrl(String miniqrUrl) {
        this.miniqrUrl = miniqrUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
