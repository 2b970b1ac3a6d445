/*
 * A saved delivery address: consignee, mobile, display names for province, city, area and street,
 * the detail address, and its id. It also keeps separate province, city and area values next to
 * the names, and an int sign. It implements Serializable, so it can be written with Java
 * serialization. Every field is read through a getter only, and nothing here changes them.
 */
package com.syvatia.shop2.model.syvatiaBean.Personal;

import java.io.Serializable;

public class AddressManageBean implements Serializable {
    private int sign;
    private String consignee;
    private String mobile;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String streetName;
    private String address;
    private String id;
    private String province;
    private String city;
    private String area;

    public int getSign() {
        return sign;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
