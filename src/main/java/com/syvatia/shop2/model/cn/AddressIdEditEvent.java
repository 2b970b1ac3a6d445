/*
 * Carries three address values, province, city and county, all set by the constructor and left
 * public to read.
 */
package com.syvatia.shop2.model.cn;

public class AddressIdEditEvent {
    public String province;
    public String city;
    public String county;

    public AddressIdEditEvent(String province, String city, String county) {
        this.province = province;
        this.city = city;
        this.county = county;
    }
}
