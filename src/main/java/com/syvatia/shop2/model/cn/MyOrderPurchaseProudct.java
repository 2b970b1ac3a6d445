/*
 * Holds a purchase's group id, purchase id, ticket fields and remark with a list of items, each
 * giving only a purchase product id; all fields are public and there are no methods.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class MyOrderPurchaseProudct
{


    public String groupId;
    public String purchaseid;
    public String userTicketId;
    public String useTicket;
    public String remark;
    public List<PurchaseProudctItem> purchaseProudct;

    public static class PurchaseProudctItem
    {
        public String purchaseProductid;
    }
}
