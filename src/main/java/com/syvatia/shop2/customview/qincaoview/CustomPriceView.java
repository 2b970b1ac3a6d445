/*
 * A text view that shows a price string built as spans by PriceSpanBuilder, then applies a single
 * text color to the whole view.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomPriceView extends AppCompatTextView {
    /**
     * Only the one- and two-argument constructors set this; the three-argument constructor leaves
     * it null, and setTextValue passes it to buildPriceSpan.
     */
    Context context;
    public CustomPriceView(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context=context;
    }

    public CustomPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public CustomPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setTextValue(String str){
        // Passes 13 and 17 as the smla and big values and uses the fixed default color.
        setTextValue(str,13,17);
    }
    public void setTextValueColor(String color){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setTextColor(Color.parseColor(color));
    }
    public void setTextValue(String str,int smla,int big){
        setText( PriceSpanBuilder.getInstance().buildPriceSpan(context,str,smla,big));
        // The color is set after the text, and this overload always applies the same fixed color.
        setTextValueColor("#D0021B");
    }
    public void setTextValue(String str,int smla,int big,String color){
        setText( PriceSpanBuilder.getInstance().buildPriceSpan(context,str,smla,big));
        setTextValueColor(color);
    }
}
