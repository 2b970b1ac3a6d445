package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Price text of its screen: the currency sign and the price.
 */
public class MyPriceTextView extends PriceTextView {

    public MyPriceTextView(Context context) {
        super(context);
    }

    public MyPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
