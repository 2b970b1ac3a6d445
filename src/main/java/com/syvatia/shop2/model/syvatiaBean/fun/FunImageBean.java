/*
 * Holds one picked image in a public field that callers read and assign directly; it is null until
 * set.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import com.bilibili.boxing.model.entity.impl.ImageMedia;

public class FunImageBean {
    public ImageMedia imageMedia;
}
