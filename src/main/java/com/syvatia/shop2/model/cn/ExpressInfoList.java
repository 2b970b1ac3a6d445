/*
 * Wraps a list of couriers; each ExpressInfo holds a short code such as YTO, the company name and
 * an ID.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class ExpressInfoList implements Serializable {

    public List<ExpressInfo> expressInfos;

    /**
     * Serializable like its outer class, so entries can go through Java serialization with it.
     */
    public static class ExpressInfo implements Serializable {

        /**
         * 快递发货简称,例：YTO
         */
        public String abbreviation;

        /**
         * 快递公司名称
         */
        public String expressCompany;

        /**
         * 快递公司id
         */
        public String expressId;
    }

}
