/*
 * Generic response envelope with the same delivery id, coupon count and Ticket list as
 * MyPurchase_Order, but with its other four fields named with a return_ prefix: code, message,
 * date and a context list of the caller-chosen type T. Accessors store and return references
 * unchanged, and nothing converts between this class and MyPurchase_Order.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class MyPurchase_OrderV41<T> implements Serializable{


    private String deliverId;

    private String return_code;

    /**
     * Payload list; the getter returns this same reference, and serialization needs both the list
     * and its elements to be serializable.
     */
    private List<T> return_context;

    private String return_date;

    private String return_msg;

    /**
     * No access modifier, so classes in this package can read it directly.
     */
    List<Ticket> ticketReulsts;
    private String userTicketNum;


    public String getDeliverId() {
        return deliverId;
    }

    public String getReturn_code() {
        return return_code;
    }

    public List<T> getReturn_context() {
        return return_context;
    }

    public String getReturn_date() {
        return return_date;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public List<Ticket> getTicketReulsts()
    {
        return ticketReulsts;
    }

    public String getUserTicketNum() {
        return userTicketNum;
    }


    public void setDeliverId(String deliverId) {
        this.deliverId = deliverId;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_context(List<T> return_context){
        this.return_context = return_context;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setTicketReulsts(List<Ticket> ticketReulsts)
    {
        this.ticketReulsts = ticketReulsts;
    }

    public void setUserTicketNum(String userTicketNum)
    {
        this.userTicketNum = userTicketNum;
    }

    @Override
    public String toString() {
        // Uses the prefix MyPurchase_Order, the same as the other envelope, so a log line does not
        // show which of the two classes produced it.
        return "MyPurchase_Order{" +
                "return_date='" + return_date + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", return_context=" + return_context +
                ", return_code='" + return_code + '\'' +
                ", ticketReulsts=" + ticketReulsts +
                ", userTicketNum='" + userTicketNum + '\'' +
                ", deliverId='" + deliverId + '\'' +
                '}';
    }
}
