/*
 * Groups income lines under one year: year is a string and month is a list of ListItem entries,
 * each with day, price and sign strings plus an order id. Nothing is computed here; the class only
 * stores and prints what callers set.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

/**
 * 收益明细
 */

public class IncomeDetail {
    private String year;

    private List<ListItem> month;

    public List<ListItem> getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setMonth(List<ListItem> month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * The month list prints through List.toString, which calls each ListItem.toString; a null list
     * prints as "null".
     */
    @Override
    public String toString() {
        return "IncomeDetail{" +
                "year='" + year + '\'' +
                ", month=" + month +
                '}';
    }

    /**
     * Inner, not static, so each ListItem needs an enclosing IncomeDetail instance to be created.
     */
    public class ListItem{

        /**
         * Public with no accessor, and left out of toString.
         */
        public String orderId;

        private String day;
        private String price;
        private String sign;

        public String getDay() {
            return day;
        }

        public String getPrice() {
            return price;
        }

        public String getSign() {
            return sign;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        @Override
        public String toString() {
            return "ListItem{" +
                    "day='" + day + '\'' +
                    ", price='" + price + '\'' +
                    ", sign='" + sign + '\'' +
                    '}';
        }
    }


}
