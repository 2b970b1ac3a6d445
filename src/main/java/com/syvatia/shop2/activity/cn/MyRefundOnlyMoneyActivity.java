/*
 * A bare screen that only inflates its layout, with no bindings, title or data.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;

public class MyRefundOnlyMoneyActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrund_only_money);
    }
}
