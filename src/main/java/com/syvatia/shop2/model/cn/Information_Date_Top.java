/*
 * Generic response envelope like the list form, but carrying a single T as its content with code,
 * message and date strings around it.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;

public class Information_Date_Top<T> implements Serializable {

    private String return_code;
    /**
     * One object rather than a list, so the type argument names the whole payload.
     */
    private T  return_context;
    private String return_date;
    private String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public T getReturn_context() {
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

    public void setReturn_context(T return_context) {
        this.return_context = return_context;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    /**
     * Output starts with the label Information_Date_two, not this class's name; the content prints
     * through T's own toString.
     */
    @Override
    public String toString() {
        return "Information_Date_two{" +
                "return_code='" + return_code + '\'' +
                ", return_context=" + return_context +
                ", return_date='" + return_date + '\'' +
                ", return_msg='" + return_msg + '\'' +
                '}';
    }
}
