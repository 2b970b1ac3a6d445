/*
 * Holds a quality id and name as two strings, with no checks. Accessor-based binding exposes the
 * name under the key "qualtyName", spelled as the getter and setter spell it.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

public class GoodQualityBean {

    private String qualityId;
    private String qualtyName;

    public String getQualityId() {
        return qualityId;
    }

    public String getQualtyName() {
        return qualtyName;
    }

    public void setQualityId(String qualityId) {
        this.qualityId = qualityId;
    }

    public void setQualtyName(String qualtyName) {
        this.qualtyName = qualtyName;
    }
}
