/*
 * Adds nothing to RoundImageView. Both constructors pass straight through, so all drawing and
 * attributes are RoundImageView's own.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;

import com.syvatia.shop2.customview.cn.RoundImageView;

/**
 * Rounded-corner image of the material screens.
 */
public class NiceImageView extends RoundImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
