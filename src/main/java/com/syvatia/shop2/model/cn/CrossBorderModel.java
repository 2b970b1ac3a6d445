/*
 * Exposes a cross-border type through the parent's accessors: name from crossBorderName, ID from
 * crossBorderType.
 */
package com.syvatia.shop2.model.cn;

public class CrossBorderModel extends PreselListRighGridViewModel {

    public String crossBorderType;

    public String crossBorderName;

    @Override
    public String getNameBase() {
        return crossBorderName;
    }

    @Override
    public String getIdBase() {
        return crossBorderType;
    }
}
