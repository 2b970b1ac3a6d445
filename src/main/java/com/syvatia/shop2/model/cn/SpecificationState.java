/*
 * Holds an order's state as public fields. These cover supplier and user ids, the consignee and
 * the address split into province, city, area and street. They also cover money amounts, counts
 * and flags, and a list of purchased products. Amounts such as totalPrice and payAmount are
 * Strings, while counts and flags such as orderNumber, freight and ifImport are ints that default
 * to 0. Each PurchaseProductsBean holds one product line with its own price, stock and limit
 * fields.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class SpecificationState   {

    public String endHotlist;
    public String supplierId;
    public String earnestMoney;
    public String userId;
    public String consignee;
    public String userTicketId;
    public String mobile;
    public String earnestMoneyDiscount;
    public String status;
    public String supplierName;
    public String hasTicketsToTake;
    public String purchaseId;
    public String balancePayment;
    public String totalCustomsTaxPrice;
    public int secondsNumber;
    public int secondsStock;
    public int freight;
    public int orderNumber;
    public String shippingmethod;
    public String channelId;
    public String totalPrice;
    public int ifImport;
    public String remark;
    public String supplierImg;
    public String deliverId;
    public int orderPresell;
    public String balancePaymentDiscount;
    public int crossBorderStatus;
    public String city;
    public int quotaNumber;
    /**
     * Declared as List<?>, so elements come back typed only as Object and nothing except null can
     * be added through this reference.
     */
    public List<?> tickets;
    public String area;
    public String street;
    public String discountAmount;
    public String province;
    public String payAmount;
    public int hasUnderProduct;
    public String supplierTicketTypes;
    public String sampleDiscount;
    public String createDate;
    public String earnestSum;
    /**
     * Holds the purchased product lines and is null until something assigns it.
     */
    public List<PurchaseProductsBean> purchaseProducts;

    /**
     * An inner class that is not static. Building one with new needs an existing
     * SpecificationState as its outer instance, for example outer.new PurchaseProductsBean().
     */
    public class PurchaseProductsBean {
        public int productNumber;
        public String skuStockPriceId;
        public String skuId;
        public String percent;
        public String collect;
        public String purchaseProductId;
        public String purchaseId;
        public String productId;
        public String productName;
        public String earnestMoney;
        public String objectId;
        public String productDesc;
        public String storeMixedTips;
        public String productTotalPrice;
        public String detailDescriptionText;
        public String color;
        public String size;
        public String productImg;
        public int secondsNumber;
        public String productPrice;
        public int priceQuoteFlag;
        public String productEarnestMoney;
        public int itemMixedFlag;
        public int storeMixedFlag;
        public String secondsId;
        public String activityType;
        public int quantityOrdered;
        public String itemMixedTips;
        public String singleMinNum;
        public int secondsStock;
        public int itemMixedNum;
        public int isUnder;
        public int isNotEnouphStock;
        public int storeMixedNum;
        public String remark;
        public String measurementUnit;
        public int specMinNumFrom;
        public int stockNum;
        public String itemMixedMoney;
        public String storeMixedMoney;
        public int quotaNumber;
        public String goodsId;
        public String createDate;
        public int orderPresell;
        public int preEstablishedQuantity;
        public int customsTax;
        public String customsTaxPrice;
        public String productFormat;
        public String countryImgPath;
        public String discountAmount;
        public String discountPrice;
        public String endHotlist;
        /**
         * Typed as Object, so reading it needs a cast to whatever type was stored.
         */
        public Object goods;
        /**
         * These four lists use the wildcard type, so their elements are read as Object.
         */
        public List<?> specDetail;
        public List<?> pTitles;
        public List<?> orderNumAndPrice;
        public List<?> tickets;

    }
}
