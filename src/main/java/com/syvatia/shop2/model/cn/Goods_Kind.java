/*
 * Gives subclasses a show-all flag and a footer state; the three static codes are 1 to 3, while
 * isFootShow starts at 0, matching none.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;

/**
 * 商品总类，可扩展
 */
public class Goods_Kind implements Serializable {
    public static int NoneVisble = 1;
    public static int FootClose = 2;
    public static int FootOpen = 3;

    public boolean isShowAll;//购物车中  是否显示完整款式
    public int isFootShow;
}
