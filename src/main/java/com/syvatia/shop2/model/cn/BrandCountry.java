package com.syvatia.shop2.model.cn;

public class BrandCountry {


    /**
     * id : 1
     * sort : 1
     * countryId : 200014
     * name : 澳大利亚
     * countryName : Australia
     * createTime : 1502158320000
     * updateTime : 1502159320000
     * ifDelete : 0
     * countryImg : http://replace
     * brandCount : 4
     */

    public String id;
    /**
     * sort and brandCount are ints, so unset values read as 0.
     */
    public int sort;
    public String countryId;
    public String name;
    public String countryName;
    public String createTime;
    public String updateTime;
    /**
     * ifDelete is an int flag; the sample above shows 0.
     */
    public int ifDelete;
    public String countryImg;
    public int brandCount;
}
