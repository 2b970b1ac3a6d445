/*
 * Adds no behaviour of its own: both constructors pass straight to RoundImageView, so all drawing
 * comes from that class.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-corner image view of the live screens.
 */
public class SelectableRoundedImageView extends RoundImageView {

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
