/*
 * Generic response envelope holding a list of T with code, version and status strings, and no date
 * or message fields.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class Information_Date_address<T> implements Serializable{

    private String return_code;
    /**
     * Package access, so classes in this package can read the list directly.
     */
    List<T> return_context;
    private String return_version;
    private String return_status;

    public String getReturn_code() {
        return return_code;
    }

    public List<T> getReturn_context() {
        return return_context;
    }

    public String getReturn_status() {
        return return_status;
    }

    public String getReturn_version() {
        return return_version;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_context(List<T> return_context) {
        this.return_context = return_context;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public void setReturn_version(String return_version) {
        this.return_version = return_version;
    }

    /**
     * Each list element prints through its own toString; a null list prints "null".
     */
    @Override
    public String toString() {
        return "Information_Date_address{" +
                "return_code='" + return_code + '\'' +
                ", return_context=" + return_context +
                ", return_version='" + return_version + '\'' +
                ", return_status='" + return_status + '\'' +
                '}';
    }
}
