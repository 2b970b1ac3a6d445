/*
 * Weekly brand record: an H5 link, brand ids and a list of this package's Goods; Item is a
 * separate goods shape that products does not use.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class BrandWeekly implements Serializable {

    public String bigBrandH5;
    public String brandId;
    public String brandCompanyId;
    public List<Goods> products;

    /**
     * Non-static inner class, so building one needs an enclosing BrandWeekly instance; minprice
     * and minPrice are two distinct fields, since Java names are case-sensitive.
     */
    public class Item{
        public String minprice;
        public String nowtime;
        public String pindanEndDate;
        public String quantityOrdered;
        public String singleMinNum;
        public String minPrice;
        public String measurementUnit;
        public String goodsId;
        public String city;
        public String goodStatus;
        public String province;
        public String totalStock;
        public String supplyType;
        public String goodImg1;
        public String countryImgUrl;
        public String saleNum;
        public String suggestedPrice;
        /**
         * An Item built with new reads "0" here until reassigned; every other field starts null.
         */
        public String orderNum = "0";
        public String detailDescriptionText;
        public String id;
        public String preEndDate;
        public String goodsName;
    }
}
