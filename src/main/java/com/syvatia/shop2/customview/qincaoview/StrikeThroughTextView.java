/*
 * Shows a price as styled text built by PriceSpanBuilder, either struck through in grey or plain
 * in dark grey. Every constructor turns strike-through on, and each price setter switches it on or
 * off before setting the text and color.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class StrikeThroughTextView extends AppCompatTextView {
    Context context;
    public StrikeThroughTextView(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.context = context;
        getPaint().setAntiAlias(true);
        // setFlags replaces the whole flag set, so afterwards the flags hold just the
        // strike-through bit.
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void removeStrikeThrough() {
        getPaint().setFlags(0);
    }

    public void applyStrikeThrough() {
        // The flags read zero only after removeStrikeThrough, so the line is re-applied then and
        // the paint is otherwise left as it is.
        if (getPaint().getFlags() == 0) {
            getPaint().setAntiAlias(true);
            getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setStrikePrice(String price) {
        // Default sizes are 10 for the yuan part and 14 for the number.
        setStrikePrice(price, 10, 14);
    }

    public void setVipCommissionPrice(String price) {
        setVipCommissionPrice(price, 10, 14);
    }

    public void setTextValueColor(String s){
        // Color.parseColor throws IllegalArgumentException on a string it can't parse.
        this.setTextColor(Color.parseColor(s));
    }

    public void setVipCommissionPrice(String price, int yuanSizeDp, int priceSizeDp) {
        removeStrikeThrough();
        this.setText(PriceSpanBuilder.getInstance().buildEarnSpan(context, price, yuanSizeDp, priceSizeDp));
        setTextValueColor("#333333");
    }

    public void setStrikePrice(String price, int yuanSizeDp, int priceSizeDp) {
        applyStrikeThrough();
        this.setText(PriceSpanBuilder.getInstance().buildPriceSpan(context,price, yuanSizeDp, priceSizeDp));
        setTextValueColor("#808080");
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }
}
