/*
 * Non-generic response envelope whose content is a single string, alongside code, date and message
 * strings.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;

/**
 * 保存查看资讯收藏
 */

public class Information_Date_collect implements Serializable{

    private String return_code;
    /**
     * A String, not a list or object, so any structure inside it is left for callers to parse.
     */
    private String return_context;
    private String return_date;
    private String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_context() {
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

    public void setReturn_context(String return_context) {
        this.return_context = return_context;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    /**
     * The content is quoted like the other string fields because it is plain text.
     */
    @Override
    public String toString() {
        return "Information_Date_collect{" +
                "return_code='" + return_code + '\'' +
                ", return_context='" + return_context + '\'' +
                ", return_date='" + return_date + '\'' +
                ", return_msg='" + return_msg + '\'' +
                '}';
    }
}
