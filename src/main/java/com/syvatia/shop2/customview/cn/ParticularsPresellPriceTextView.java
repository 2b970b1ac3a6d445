package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Price text of its screen: the currency sign and the price.
 */
public class ParticularsPresellPriceTextView extends PriceTextView {

    public ParticularsPresellPriceTextView(Context context) {
        super(context);
    }

    public ParticularsPresellPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
