/*
 * Holds one recommendation group: descriptive strings, an int type, a countdown value and a list
 * of nested ProductListBean items. The outer bean and its nested product beans are both plain
 * mutable holders. Filling a group means setting its scalar fields and passing in a ready-made
 * list, and the class neither inspects nor copies that list.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

import java.util.List;

public class RecommendBean {

    private String activityTypeId;
    /**
     * count is a String rather than a number, and nothing here ties it to the size of productList.
     * A group may report count "5" while holding two products.
     */
    private String count;
    private String endTime;
    private String imgUrl;
    private String name;
    /**
     * The list reference is stored and returned as is. A caller that adds to the list returned by
     * getProductList changes this bean's contents, and the field is null until setProductList is
     * called.
     */
    private List<ProductListBean> productList;
    private String showRestriction;
    /**
     * showRestriction and showTimeValue are free-text strings. Nothing here parses or enforces
     * them.
     */
    private String showTimeValue;
    private String startTime;
    private int type;
    /**
     * The explicit 0 matches Java's default for long, so an unset countdown and one set to 0 look
     * the same. The value is only changed through setCountDownTime and is never computed from
     * startTime or endTime in this class.
     */
    private long countDownTime=0;

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public String getCount() {
        return count;
    }

    public long getCountDownTime() {
       return countDownTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public String getShowRestriction() {
        return showRestriction;
    }

    public String getShowTimeValue() {
        return showTimeValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCountDownTime(long countDownTime) {
       this.countDownTime = countDownTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public void setShowRestriction(String showRestriction) {
        this.showRestriction = showRestriction;
    }

    public void setShowTimeValue(String showTimeValue) {
        this.showTimeValue = showTimeValue;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Being a static nested class, ProductListBean can be created without an outer RecommendBean
     * instance, as reflection-based binders require. Like the outer bean, it only stores and
     * returns its eleven fields.
     */
    public static class ProductListBean {
        /**
         * clusterNum, soldType and supplyType are the nested bean's int fields, defaulting to 0
         * with no range checks.
         */
        private int clusterNum;
        private String commissionPrice;
        private String countryImgUrl;
        private String goodsId;
        private String goodsImg;
        /**
         * objectId and goodsId are stored side by side without any check that they agree.
         */
        private String objectId;
        /**
         * price, commissionPrice and suggestedPrice are strings here too. Comparing or summing
         * them needs explicit parsing, and null or empty text is accepted by the setters.
         */
        private String price;
        private String productTitle;
        private int soldType;
        private String suggestedPrice;
        private int supplyType;

        public int getClusterNum() {
            return clusterNum;
        }

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public String getCountryImgUrl() {
            return countryImgUrl;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getPrice() {
            return price;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public int getSoldType() {
            return soldType;
        }

        public String getSuggestedPrice() {
            return suggestedPrice;
        }

        public int getSupplyType() {
            return supplyType;
        }

        public void setClusterNum(int clusterNum) {
            this.clusterNum = clusterNum;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public void setCountryImgUrl(String countryImgUrl) {
            this.countryImgUrl = countryImgUrl;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public void setSoldType(int soldType) {
            this.soldType = soldType;
        }

        public void setSuggestedPrice(String suggestedPrice) {
            this.suggestedPrice = suggestedPrice;
        }

        public void setSupplyType(int supplyType) {
            this.supplyType = supplyType;
        }
    }
}
