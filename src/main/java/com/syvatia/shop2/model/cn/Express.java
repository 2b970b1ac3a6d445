/*
 * Holds one courier company's short code, name and ID in private fields with getters and setters;
 * ExpressInfoList.ExpressInfo keeps the same three values as public fields.
 */
package com.syvatia.shop2.model.cn;

public class Express {
    private String abbreviation;
    private String expressCompany;
    private String expressId;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }


}
