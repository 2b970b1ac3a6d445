/*
 * Holds a response envelope of a return code, date and message plus a list of data entries, each
 * with a text, an image URL and a uuid. Both the outer class and its inner data class only store
 * values through getters and setters. The one extra behaviour is toString, which nests each
 * entry's own toString inside the list output. Because data is a non-static inner class, each
 * entry is tied to an enclosing Prefecture_List instance.
 */
package com.syvatia.shop2.model.cn;

import java.util.ArrayList;
import java.util.List;

public class Prefecture_List {
    private String return_code;
    private String return_date;
    private String return_msg;
    /**
     * Starts as an empty list rather than null, so getReturn_context on a fresh instance can be
     * iterated at once. setReturn_context replaces the list object outright, and passing it null
     * brings null back.
     */
    List<data> return_context = new ArrayList<>();


    public String getReturn_code() {
        return return_code;
    }

    public List<data> getReturn_context() {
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

    public void setReturn_context(List<data> return_context) {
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
        return "Prefecture_List{" +
                "return_code='" + return_code + '\'' +
                ", return_date='" + return_date + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", return_context=" + return_context +
                '}';
    }

    public class data {
        private String context;
        private String imgUrl;
        private String uuid;

        public String getContext() {
            return context;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUuid() {
            return uuid;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        @Override
        public String toString() {
            return "data{" +
                    "context='" + context + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }
}
