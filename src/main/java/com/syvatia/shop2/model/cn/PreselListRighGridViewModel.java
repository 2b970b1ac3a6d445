/*
 * Declares two abstract accessors, a base name and a base id, that subclasses must supply.
 */
package com.syvatia.shop2.model.cn;

public abstract class PreselListRighGridViewModel {
    public abstract String getNameBase();

    public abstract String getIdBase();
}
