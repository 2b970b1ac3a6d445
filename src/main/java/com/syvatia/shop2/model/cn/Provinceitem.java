/*
 * Holds a city's name, int id and Cityitem list. Unlike the class of the same name inside
 * ProvinceModeltwo, it is top-level and not Serializable, and its Cityitem is this package's type.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class Provinceitem{
    private String cityname;
    private int cityid;
    private List<Cityitem> cityitem;

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
    public String getCityname() {
        return cityname;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }
    public int getCityid() {
        return cityid;
    }

    public void setCityitem(List<Cityitem> cityitem) {
        this.cityitem = cityitem;
    }
    public List<Cityitem> getCityitem() {
        return cityitem;
    }

}
