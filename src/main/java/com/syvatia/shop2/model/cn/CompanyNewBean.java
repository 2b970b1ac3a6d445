/*
 * Holds two separate lists of Goods, under the fields seven and thirty.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class CompanyNewBean implements Serializable {

    public List<Goods> seven;
    public List<Goods> thirty;
}
