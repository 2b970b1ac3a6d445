/*
 * Forms a cart tree: each Cart is one supplier group whose purchaseProducts lines may carry
 * SpecDetail variants, Ticket entries, OrderNumAndPrice pairs and a MySubtotal. Every nested node
 * except Ticket extends MultiItemEntity, so groups, products, specs, subtotals and price pairs
 * share one base type. The upward links (PurchaseProducts.parents, SpecDetail.parents and
 * MySubtotal.purchaseProducts) are plain fields that nothing here assigns. Whatever builds the
 * tree must set them before any code walks upward.
 */
package com.syvatia.shop2.model.cn;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class Cart extends MultiItemEntity {
    public String purchaseId; //购物车id
    public String totalPrice;
    public String orderNumber;
    public String supplierId;
    public String supplierName;
    public String supplierTicketTypes;
    public String quotaNumber;
    public String secondsNumber;
    public String secondsStock;
    /**
     * A plain boolean, so it starts false on every new Cart.
     */
    public boolean isSelect;
    public String deliverId;
    public String endHotlist;
    public String earnestMoney;
    /**
     * balancePayment is an int, while earnestMoney and earnestSum are strings, so arithmetic
     * across them needs parsing.
     */
    public int balancePayment;
    public String orderPresell;
    public String earnestSum;
    public String userTicketId;
    public String hasTicketsToTake;
    /**
     * Each entry's parents field is its link back to this Cart.
     */
    public List<PurchaseProducts> purchaseProducts;

    /**
     * Its only data is the product it belongs to, and that product references it in turn through
     * mySubtotal.
     */
    public static class MySubtotal extends MultiItemEntity{
        public PurchaseProducts purchaseProducts; //父商品
    }

    /**
     * One orderNum/price pair; a product or a spec can hold several of these in its
     * orderNumAndPrice list.
     */
    public static class OrderNumAndPrice extends  MultiItemEntity{
        public int orderNum;

        public double price;
    }

    public static class PurchaseProducts extends MultiItemEntity {
        /**
         * Product-level prices and deposits are doubles, while the group-level amounts on Cart are
         * strings.
         */
        public double discountPrice;
        public int preEstablishedQuantity;

        public String productName;

        public List<OrderNumAndPrice> orderNumAndPrice;

        public int quantityOrdered;

        public String itemMixedFlag;

        public String storeMixedFlag;
        public double productEarnestMoney;

        public String detailDescriptionText;

        public double productPrice;
        public int productNumber;


        public double earnestMoney;
        public String goodsId;
        public String productImg;
        public String color;

        public List<String> pTitles;
        public double productTotalPrice;

        public int isUnder; //商品是否能购买 0正常可以购买  1不可用
        /**
         * isNotEnouphStock is an int here, but CheckPurchaseProduct carries a field of the same
         * name as a String.
         */
        public int isNotEnouphStock;

        public String size;

        public int stockNum;
        public int quotaNumber;
        public int secondsNumber;
        public int secondsStock;

        public String countryImgPath;

        public String objectId;

        public String itemMixedMoney;
        public String itemMixedNum;
        public String itemMixedTips;
        public String storeMixedMoney;
        public String storeMixedNum;
        public String storeMixedTips;
        public int singleMinNum;
        public int specMinNumFrom;
        public String secondsId;

        public String discountAmount;

        public String measurementUnit;

        public String productDesc;

        public double percent;

        public int orderPresell;

        public String activityType;

        public String purchaseProductId;

        public String priceQuoteFlag;

        public Cart parents; //父

        public String collect; //关注

        public String endHotlist;

        public List<Ticket> tickets;

        public List<SpecDetail> specDetail;

        public MySubtotal mySubtotal;
    }

    /**
     * Ticket is Serializable and is the only nested type here that does not extend
     * MultiItemEntity.
     */
    public static class Ticket implements Serializable {
        public double conditionMoney;
        public int freeExpressStatus;
        public int fullCouponType;

        public String supplierName;
        public String systemDate;
        public String ticketId;
        public String ticketName;

        public String useKnow;
        public String ticketRemark;
        /**
         * ticketUseStatus is a String with no default, while ticketSource and ticketType are ints.
         */
        public String ticketUseStatus;
        public int ticketSource;
        public String ticketMoney;
        public int ticketType;

        public String userTicketId;
        public String validStartTime;
        public String validEndTime;

    }

    public static class SpecDetail extends MultiItemEntity {
        public String purchaseProductId;
        public String color;
        public String size;
        public int stockNum;
        public int productNumber;

        public String measurementUnit;
        public boolean isSelect;

        public String productPrice;

        /**
         * Back-reference to the owning product, matching PurchaseProducts.parents, which points to
         * the Cart.
         */
        public PurchaseProducts parents;

        public List<OrderNumAndPrice> orderNumAndPrice;

        /**
         * itemPass is explicitly false and isSelect is false by default, so a new spec starts with
         * both off.
         */
        public boolean itemPass = false;
    }
}
