/*
 * Describes one goods item attached to a post: identifiers, image, names, prices, status codes and
 * an add flag. It extends MultiItemEntity so goods can appear in multi-type lists, and it is
 * Serializable so it can travel inside the PostDetailBean and PostListBean goods lists.
 */
package com.syvatia.shop2.video.bean;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.io.Serializable;

public class VideoGoodsBean extends MultiItemEntity implements Serializable{

    /**
     * 佣金价格
     */

    private String commissionPrice;

    /**
     * 商品ID
     */

    private String goodsId;

    /**
     * 商品图片
     */

    private String goodsImg;

    /**
     * 商品名称
     */

    private String goodsName;

    /**
     * 商品副标题
     */

    private String goodsSubName;

    /**
     * mainStatus and supplyType are int codes that default to 0; this class neither defines nor
     * checks their allowed values.
     */
    private int mainStatus;


    /**
     * 最小价格
     */

    private String minPrice;

    /**
     * id
     */

    private String objectId;


    /**
     * 市场价
     */

    private String suggestedPrice;

    /**
     * 供给（货源）类型
     */

    private int supplyType;

    /**
     * This flag lives only on this object and is false by default; it is still written out when
     * the bean is serialized.
     */
    private boolean add;

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSubName() {
        return goodsSubName;
    }

    public int getMainStatus() {
        return mainStatus;
    }

    /**
     * Prices are strings, so comparing minPrice with suggestedPrice needs numeric parsing;
     * compared as text, "9.9" ranks above "10".
     */
    public String getMinPrice() {
        return minPrice;
    }

    /**
     * objectId and goodsId are separate fields, and neither setter updates the other.
     */
    public String getObjectId() {
        return objectId;
    }

    public String getSuggestedPrice() {
        return suggestedPrice;
    }

    public int getSupplyType() {
        return supplyType;
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSubName(String goodsSubName) {
        this.goodsSubName = goodsSubName;
    }

    public void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public void setSupplyType(int supplyType) {
        this.supplyType = supplyType;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
