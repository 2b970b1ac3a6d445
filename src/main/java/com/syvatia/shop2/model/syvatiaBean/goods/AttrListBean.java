/*
 * One attribute group for a goods item: a name, its id, and the list of values a buyer can pick
 * under it. AttrBean holds several of these in its attributeList.
 */
package com.syvatia.shop2.model.syvatiaBean.goods;

import java.io.Serializable;
import java.util.List;

public class AttrListBean implements Serializable {

    private String attributeName;
    private String attributeNameId;
    /**
     * Null until set; the values keep the order they were given in.
     */
    private List<AttrValueBean> subAttributeList;

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeNameId() {
        return attributeNameId;
    }

    public List<AttrValueBean> getSubAttributeList() {
        return subAttributeList;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setAttributeNameId(String attributeNameId) {
        this.attributeNameId = attributeNameId;
    }

    public void setSubAttributeList(List<AttrValueBean> subAttributeList) {
        this.subAttributeList = subAttributeList;
    }
}
