/*
 * Describes one goods entry attached to a live session: its own id, the session and goods ids,
 * several integer status and sort values, a description, and a nested GoodsBean with the goods
 * details. The comment blocks above the fields list sample keys whose names match the fields one
 * for one, giving the expected shape of the incoming data. Every method only stores or returns a
 * field; no status value is interpreted here, and goodsId appears both on this class and inside
 * GoodsBean with nothing keeping the two equal.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class ImGoodBean {

    /**
     * id : 37330592
     * liveInfoId : 11
     * goodsId : 210700003
     * mainStatus : 0
     * saleStatus : 0
     * explainStatus : 0
     * description : null
     * sort : 0
     * status : 0
     * goods : {"goodsId":210700003,"goodStatus":1,"ifVip":0,"goodsName":"1231231231321","goodsSubName":"","minPrice":2,"suggestedPrice":1233,"objectId":-1,"measurementUnit":"","commissionPrice":3.94,"commissionRate":0,"discountLabel":"","qualityName":"","countryImgUrl":"","saleNum":0,"totalCount":0,"soldType":0,"tagName":"","limitFlag":0,"companyUserId":11339,"singleMinNum":0,"supplyType":0}
     */

    private long id;
    /**
     * Ids here are longs rather than ints, so values beyond the int range are kept intact.
     */
    private long liveInfoId;
    private long goodsId;
    /**
     * The status fields are plain ints whose meanings are not defined in this class; a new
     * instance has them all at 0.
     */
    private int mainStatus;
    private int saleStatus;
    private int explainStatus;
    /**
     * May be null, as the sample block shows, so callers must check before using it.
     */
    private String description;
    private int sort;
    private int status;
    /**
     * Null until setGoods is called; getGoods hands back the stored object, so edits to it change
     * this entry.
     */
    private GoodsBean goods;

    /**
     * Getters follow alphabetical order rather than field order and return each field unchanged.
     */
    public String getDescription() {
        return description;
    }

    public int getExplainStatus() {
        return explainStatus;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getId() {
        return id;
    }

    public long getLiveInfoId() {
        return liveInfoId;
    }

    public int getMainStatus() {
        return mainStatus;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Setters assign directly with no range or null checks; setGoods keeps the passed object
     * itself.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setExplainStatus(int explainStatus) {
        this.explainStatus = explainStatus;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLiveInfoId(long liveInfoId) {
        this.liveInfoId = liveInfoId;
    }

    public void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static, so it can be built without an ImGoodBean instance; like the outer class, it only
     * stores and returns values.
     */
    public static class GoodsBean {
        /**
         * goodsId : 210700003
         * goodStatus : 1
         * ifVip : 0
         * goodsName : 1231231231321
         * goodsImg :
         * goodsSubName :
         * minPrice : 2.0
         * suggestedPrice : 1233
         * objectId : -1
         * measurementUnit :
         * commissionPrice : 3.94
         * commissionRate : 0
         * discountLabel :
         * qualityName :
         * countryImgUrl :
         * saleNum : 0
         * totalCount : 0
         * soldType : 0
         * tagName :
         * limitFlag : 0
         * lastUpdateTime :
         * companyUserId : 11339
         * singleMinNum : 0
         * supplyType : 0
         */

        private long goodsId;
        /**
         * goodStatus, ifVip, limitFlag and the other int flags are stored as given; nothing here
         * restricts them to particular values.
         */
        private int goodStatus;
        private int ifVip;
        private String goodsName;
        private String goodsImg;
        private String goodsSubName;
        /**
         * Prices and the commission amount use double, while suggestedPrice and commissionRate are
         * ints, so a fractional value only fits the double fields.
         */
        private double minPrice;
        private int suggestedPrice;
        /**
         * A signed int, so negative values such as the one in the sample block are held as is.
         */
        private int objectId;
        /**
         * Text fields such as measurementUnit, discountLabel and tagName may be empty strings, as
         * in the sample, or null if never set.
         */
        private String measurementUnit;
        private double commissionPrice;
        private int commissionRate;
        private String discountLabel;
        private String qualityName;
        private String countryImgUrl;
        /**
         * saleNum, totalCount and singleMinNum are ints with no lower bound enforced, so a
         * negative value that is set is returned as is.
         */
        private int saleNum;
        private int totalCount;
        private int soldType;
        private String tagName;
        private int limitFlag;
        /**
         * Held as a long, reading 0 when never set.
         */
        private long lastUpdateTime;
        /**
         * A long, like the ids of the outer class.
         */
        private long companyUserId;
        private int singleMinNum;
        private int supplyType;

        /**
         * Getters in alphabetical order, each returning its field unchanged.
         */
        public double getCommissionPrice() {
            return commissionPrice;
        }

        public int getCommissionRate() {
            return commissionRate;
        }

        public long getCompanyUserId() {
            return companyUserId;
        }

        public String getCountryImgUrl() {
            return countryImgUrl;
        }

        public String getDiscountLabel() {
            return discountLabel;
        }

        public int getGoodStatus() {
            return goodStatus;
        }

        public long getGoodsId() {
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

        public int getIfVip() {
            return ifVip;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public int getLimitFlag() {
            return limitFlag;
        }

        public String getMeasurementUnit() {
            return measurementUnit;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public int getObjectId() {
            return objectId;
        }

        public String getQualityName() {
            return qualityName;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public int getSingleMinNum() {
            return singleMinNum;
        }

        public int getSoldType() {
            return soldType;
        }

        public int getSuggestedPrice() {
            return suggestedPrice;
        }

        public int getSupplyType() {
            return supplyType;
        }

        public String getTagName() {
            return tagName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Setters in alphabetical order, each assigning its argument with no validation.
         */
        public void setCommissionPrice(double commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public void setCommissionRate(int commissionRate) {
            this.commissionRate = commissionRate;
        }

        public void setCompanyUserId(long companyUserId) {
            this.companyUserId = companyUserId;
        }

        public void setCountryImgUrl(String countryImgUrl) {
            this.countryImgUrl = countryImgUrl;
        }

        public void setDiscountLabel(String discountLabel) {
            this.discountLabel = discountLabel;
        }

        public void setGoodStatus(int goodStatus) {
            this.goodStatus = goodStatus;
        }

        public void setGoodsId(long goodsId) {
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

        public void setIfVip(int ifVip) {
            this.ifVip = ifVip;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setLimitFlag(int limitFlag) {
            this.limitFlag = limitFlag;
        }

        public void setMeasurementUnit(String measurementUnit) {
            this.measurementUnit = measurementUnit;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public void setSingleMinNum(int singleMinNum) {
            this.singleMinNum = singleMinNum;
        }

        public void setSoldType(int soldType) {
            this.soldType = soldType;
        }

        public void setSuggestedPrice(int suggestedPrice) {
            this.suggestedPrice = suggestedPrice;
        }

        public void setSupplyType(int supplyType) {
            this.supplyType = supplyType;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
