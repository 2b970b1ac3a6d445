/*
 * Extends ActivityBase with an onCreate that only calls the parent, adding no behaviour.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;

/**
 * 商品详情基础类
 */
public class GoodDetailsActivityBase extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
