/*
 * Puts the ¥ sign in front of the price, and a null string shows only the sign. setTextValue first
 * formats the number to exactly two decimals, so 5 shows as ¥5.00 and 3.456 as ¥3.46.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * TextView showing a price after the currency sign.
 */
public class PriceTextView extends TextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPriceText(String price) {
        setText("¥" + (price == null ? "" : price));
    }

    public void setTextValue(double price) {
        setPriceText(new DecimalFormat("0.00").format(price));
    }
}
