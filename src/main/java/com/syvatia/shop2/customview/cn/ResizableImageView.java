/*
 * An image view whose height is measured with the width's measure spec, so both directions get the
 * same size constraint.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;

public class ResizableImageView extends MyImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing widthMeasureSpec twice gives the height the width's constraint; for example, an
        // exact 300 px width also asks for a 300 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
