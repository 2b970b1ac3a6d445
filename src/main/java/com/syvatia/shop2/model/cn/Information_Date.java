/*
 * Generic response envelope: a code, message and date string around a list of T. The caller fixes
 * the element type, so one class serves lists of any entity.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class Information_Date<T> implements Serializable{

    private String return_code;
    /**
     * Package access, unlike the other fields, so classes in this package can reach the list
     * without the getter.
     */
    List<T> return_context;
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

    /**
     * The list prints through List.toString, so each element's own toString decides what appears;
     * a null list prints "null".
     */
    @Override
    public String toString() {
        return "Information_Date{" +
                "return_code='" + return_code + '\'' +
                ", return_context=" + return_context +
                ", return_date='" + return_date + '\'' +
                ", return_msg='" + return_msg + '\'' +
                '}';
    }
}
