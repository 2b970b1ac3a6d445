/*
 * Holds an int countyid and a String countyname in private fields, with an empty constructor. A
 * new instance has countyid 0 and countyname null until the setters run.
 */
package com.syvatia.shop2.model.cn;

public class Cityitem {
    private int countyid;
    private String countyname;
    public Cityitem(){
    }

    public int getCountyid() {
        return countyid;
    }

    public void setCountyid(int countyid) {
        this.countyid = countyid;
    }

    public String getCountyname() {
        return countyname;
    }

    public void setCountyname(String countyname) {
        this.countyname = countyname;
    }
}
