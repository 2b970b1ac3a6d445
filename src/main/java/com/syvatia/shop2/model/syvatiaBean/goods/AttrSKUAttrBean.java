/*
 * A Serializable class with no fields or methods of its own.
 */
package com.syvatia.shop2.model.syvatiaBean.goods;

import java.io.Serializable;

public class AttrSKUAttrBean implements Serializable {
}
