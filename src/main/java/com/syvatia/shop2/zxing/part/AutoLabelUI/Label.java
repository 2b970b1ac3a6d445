package com.syvatia.shop2.zxing.part.AutoLabelUI;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tappable label of an AutoLabelUI; its tag is the number it was added with.
 */
public class Label extends TextView {

    public Label(Context context, String text, int tag) {
        super(context);
        setText(text);
        setTag(tag);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    @Override
    public String getText() {
        return super.getText().toString();
    }
}
