/*
 * Holds one page of supplier results as paging values and a list of Datas rows, each describing
 * one supplier with all fields public. The paging numbers are Strings and are not checked against
 * each other or against the list's size.
 */
package com.syvatia.shop2.model.cn;

import java.util.ArrayList;
import java.util.List;

public class SupplierList {

    /**
     * All paging values are text, so comparing or adding them needs parsing. For example, "10"
     * sorts before "9" as a string.
     */
    public String totalNum;
    public String startIndex;
    public String offset;
    public String pageCount;//总共多少页
    public String pageSize;//每页多少条
    public String totalPage;
    public String numStart;
    /**
     * Starts as an empty ArrayList, so a new SupplierList returns an empty list here rather than
     * null unless the field is replaced.
     */
    public List<Datas> objects = new ArrayList<>();


    /**
     * A static nested class, so rows can be created without an enclosing SupplierList.
     */
    public static class Datas {
        public String applyAuditTime;
        public String userId;
        //'1 国内， 2跨境，3品牌

        public String type;
        public String brandCount;
        public String companyId;
        public String businessLicenseProvince;
        public String recommendOrder;
        public String insaleCount;
        public String loginphone;
        public String businessLicenseCity;
        public String category;
        public String brandNames;
        public String saleCount;
        public String isRecommend;//否则就No
        public String brandImg;
        public String companyName;
    }

}
