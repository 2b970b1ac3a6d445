/*
 * Wraps an order-list result: counts, identity card, delivery id and import flag as strings, the
 * MyOrders entries and the per-supplier coupon results.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class MyOrdersResultV4
{
    public String productCount;
    public String identityCard;
    public String deliverId;
    public String productTypeCount;
    public String userTicketNum;
    public String ifImport;
    public List<MyOrders> results;
    public List<TicketReulsts> ticketReulsts;

    /**
     * Its fields have no access modifier, so only classes in this package can read them; the
     * ticket list below uses TicketReulsts instead, which also carries orderCustomsTaxPrice.
     */
    public static class Ticket
    {
        String supplierId;
        String userTicketId;
        String ticketName;
        String discountAmount;
        String totalDiscountAmount;
        String ticketRemark;
    }

    public static class TicketReulsts {
        public String supplierId;
        public String discountAmount;
        public String ticketName;
        public String orderCustomsTaxPrice;
        public String userTicketId;
        public String ticketRemark;
        public String totalDiscountAmount;
    }

}
