/*
 * Holds one coupon ticket: discount amount, supplier id, ticket name, remark, total discount and
 * the user's ticket id, all as Strings. The fields have no access modifier, so code in this
 * package can use them directly, and other code uses the getters and setters.
 */
package com.syvatia.shop2.model.cn;

public class Ticket {
//     discountAmount:0
//     supplierId:bcoqdzzpA9
//     ticketName:满100减20
//     ticketRemark:null
//     totalDiscountAmount:null
//     userTicketId:241
   String discountAmount;
    /**
     * The amounts are Strings, so a value such as "0" or null must be parsed or checked before any
     * arithmetic.
     */
    String supplierId;
   String ticketName;
   String ticketRemark;
   String totalDiscountAmount;
   String userTicketId;

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getTicketRemark() {
        return ticketRemark;
    }

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public String getUserTicketId() {
        return userTicketId;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketRemark(String ticketRemark) {
        this.ticketRemark = ticketRemark;
    }

    public void setTotalDiscountAmount(String totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public void setUserTicketId(String userTicketId) {
        this.userTicketId = userTicketId;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with each value in single quotes, so a null
        // remark shows as 'null'.
        return "Ticket{" +
                "discountAmount='" + discountAmount + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", ticketName='" + ticketName + '\'' +
                ", ticketRemark='" + ticketRemark + '\'' +
                ", totalDiscountAmount='" + totalDiscountAmount + '\'' +
                ", userTicketId='" + userTicketId + '\'' +
                '}';
    }
}
