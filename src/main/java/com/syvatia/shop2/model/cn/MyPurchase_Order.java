/*
 * Generic response envelope that places a date, error text, status, delivery id and coupon count
 * around a results list whose element type T the caller chooses, plus a list of Ticket entries.
 * Every accessor stores or returns references unchanged, with no copying or checks.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class MyPurchase_Order<T> implements Serializable{


    private String date;
    private String deliverId;
    private String error;
    private String status;
    private String userTicketNum;
    /**
     * Package-private rather than private, so other classes in this package can reach it directly
     * as well as through the accessors.
     */
    List<Ticket> ticketReulsts;
    /**
     * For Java serialization to succeed, the list stored here and each of its T elements must be
     * serializable; the type parameter does not enforce this.
     */
    private List<T> results;
    public String getDate() {
        return date;
    }

    public String getDeliverId() {
        return deliverId;
    }

    public String getError() {
        return error;
    }

    public List<T> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public List<Ticket> getTicketReulsts()
    {
        return ticketReulsts;
    }

    public String getUserTicketNum() {
        return userTicketNum;
    }


    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliverId(String deliverId) {
        this.deliverId = deliverId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResults(List<T> results){
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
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
        // Prints status after results and deliverId last; results print through each T element's
        // own toString.
        return "MyPurchase_Order{" +
                "date='" + date + '\'' +
                ", error='" + error + '\'' +
                ", results=" + results +
                ", status='" + status + '\'' +
                ", ticketReulsts=" + ticketReulsts +
                ", userTicketNum='" + userTicketNum + '\'' +
                ", deliverId='" + deliverId + '\'' +
                '}';
    }
}
