/*
 * Wraps a response as a code, a message, a date string and a typed list of result items. T sets
 * the element type of return_context, and the other three values are plain Strings reached through
 * getters and setters. Marking the class Serializable only works if the list and its elements can
 * be serialized too.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class ShopNewDate<T> implements Serializable {
    private String return_code;
    private List<T> return_context;
    private String return_date;
    private String return_msg;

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

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_context(List<T> return_context) {
        this.return_context = return_context;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    @Override
    public String toString() {
        // Lists date, message, context and code in that order. The context part comes from the
        // list's own toString, so how each element prints depends on T.
        return "MyPurchase_Order{" +
                "return_date='" + return_date + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", return_context=" + return_context +
                ", return_code='" + return_code + '\'' +
                '}';
    }
}
