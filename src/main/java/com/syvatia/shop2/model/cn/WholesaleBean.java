/*
 * Holds one page of listing entries: four int paging counters and a list of WholesaleListBean
 * records. Each record keeps thirty-three private fields, each with a getter. Prices, ids and
 * times are Strings, while quantities, flags and sort order are ints. Nothing here computes or
 * validates a value, so the counters and list contents are exactly what was assigned.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class WholesaleBean {

    /**
     * Paging counters are stored as given and not derived from one another. For example,
     * totalCount 45 with pageSize 20 only gives totalPage 3 if whoever fills the object sets it
     * so.
     */
    public int currPage;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    /**
     * Not initialised, so it is null until assigned; check for null before iterating.
     */
    public List<WholesaleListBean> list;

    /**
     * A non-static inner class, so each entry holds a reference to an enclosing WholesaleBean. It
     * must be created through one, as in page.new WholesaleListBean().
     */
    public class WholesaleListBean {

        /**
         * String fields start as null and int fields as 0, so an entry that was never filled
         * reports zero stock and zero limits rather than failing.
         */
        private String categoryId;
        /**
         * commissionPrice, price and productPrice are Strings, so comparing or summing them
         * requires parsing first. Without conversion, "9.00" sorts after "12.50" as text.
         */
        private String commissionPrice;
        private String countryImgUrl;
        private String endTime;
        private String goodsSubName;
        /**
         * groupAvailableStock and groupBuyQuotaQty are plain ints with no check against each other
         * or against totalStock.
         */
        private int groupAvailableStock;
        private String groupBuyId;
        private int groupBuyQuotaQty;
        private int hotSaleNum;
        /**
         * limitFlag, shelvesFlag, soldType and supplyType are ints whose values are not
         * constrained here; the setters accept any value, including negatives.
         */
        private int limitFlag;
        private int minQty;
        private int periodValidity;
        private String price;
        private String productId;
        private String productPrice;
        private String productTitle;
        private String productUrl;
        private String qualityName;
        private int saleNum;
        private String saleShare;
        private int shelvesFlag;
        private int soldType;
        /**
         * sort is an int ordering key with no uniqueness check, so two entries may share a value.
         */
        private int sort;
        /**
         * startTime, endTime and systemDate are kept as Strings, so comparing them as times needs
         * them parsed first; this class does no parsing.
         */
        private String startTime;
        private String supplierId;
        private int supplyType;
        private String systemDate;
        private String tagName;
        private String ticketLabel;
        private String discountLabel;
        /**
         * totalStock and clusterNum are ints, so they hold at most Integer.MAX_VALUE (2147483647).
         */
        private int totalStock;
        private String calcUnit;
        private int clusterNum;

        /**
         * Getters return fields unchanged; an unset String field reads as null, so guard before
         * calling methods on it.
         */
        public String getCategoryId() {
            return categoryId;
        }

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public String getCountryImgUrl() {
            return countryImgUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getGoodsSubName() {
            return goodsSubName;
        }

        public int getGroupAvailableStock() {
            return groupAvailableStock;
        }

        public String getGroupBuyId() {
            return groupBuyId;
        }

        public int getGroupBuyQuotaQty() {
            return groupBuyQuotaQty;
        }

        public int getHotSaleNum() {
            return hotSaleNum;
        }

        public int getLimitFlag() {
            return limitFlag;
        }

        public int getMinQty() {
            return minQty;
        }

        public int getPeriodValidity() {
            return periodValidity;
        }

        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public String getQualityName() {
            return qualityName;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public String getSaleShare() {
            return saleShare;
        }

        public int getShelvesFlag() {
            return shelvesFlag;
        }

        public int getSoldType() {
            return soldType;
        }

        public int getSort() {
            return sort;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public int getSupplyType() {
            return supplyType;
        }

        public String getSystemDate() {
            return systemDate;
        }

        public String getTagName() {
            return tagName;
        }

        public String getDiscountLabel() {
            return discountLabel;
        }

        public String getTicketLabel() {
            return ticketLabel;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public String getCalcUnit() {
            return calcUnit;
        }

        public int getClusterNum() {
            return clusterNum;
        }

        /**
         * Setters assign without validation, so null strings or negative counts pass straight
         * through.
         */
        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public void setCountryImgUrl(String countryImgUrl) {
            this.countryImgUrl = countryImgUrl;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGoodsSubName(String goodsSubName) {
            this.goodsSubName = goodsSubName;
        }

        public void setGroupAvailableStock(int groupAvailableStock) {
            this.groupAvailableStock = groupAvailableStock;
        }

        public void setGroupBuyId(String groupBuyId) {
            this.groupBuyId = groupBuyId;
        }

        public void setGroupBuyQuotaQty(int groupBuyQuotaQty) {
            this.groupBuyQuotaQty = groupBuyQuotaQty;
        }

        public void setHotSaleNum(int hotSaleNum) {
            this.hotSaleNum = hotSaleNum;
        }

        public void setLimitFlag(int limitFlag) {
            this.limitFlag = limitFlag;
        }

        public void setMinQty(int minQty) {
            this.minQty = minQty;
        }

        public void setPeriodValidity(int periodValidity) {
            this.periodValidity = periodValidity;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public void setSaleShare(String saleShare) {
            this.saleShare = saleShare;
        }

        public void setShelvesFlag(int shelvesFlag) {
            this.shelvesFlag = shelvesFlag;
        }

        public void setSoldType(int soldType) {
            this.soldType = soldType;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplyType(int supplyType) {
            this.supplyType = supplyType;
        }

        public void setSystemDate(String systemDate) {
            this.systemDate = systemDate;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTicketLabel(String ticketLabel) {
            this.ticketLabel = ticketLabel;
        }

        public void setTotalStock(int totalStock) {
            this.totalStock = totalStock;
        }

        public void setCalcUnit(String calcUnit) {
            this.calcUnit = calcUnit;
        }

        public void setClusterNum(int clusterNum) {
            this.clusterNum = clusterNum;
        }
    }
}
