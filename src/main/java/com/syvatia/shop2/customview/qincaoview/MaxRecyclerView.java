/*
 * RecyclerView that drops the parent's height limit and measures to the full height of its
 * content; only the width follows the parent's spec.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>> 2, MeasureSpec.AT_MOST));  //右移2位，MeasureSpec 的尺寸只占低30位
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }
}
