/*
 * A LinearLayout whose measured size is its first child's size, clamped to an optional maximum
 * width and height. The maximums come from the MaxLinearLayout styleable, and 0 means no limit on
 * that axis.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syvatia.shop2.activity.cn.R;

public class MaxLinearLayout extends LinearLayout {


    private int MAX_HEIGHT = 0; //内部view的高度不能超过的值
    private int MAX_WIDTH = 0;  //内部view的宽度不能超过的值


    public MaxLinearLayout(Context context) {
        super(context);
    }


    /**
     * The first child is measured with this layout's own specs and then clamped. A child 500 px
     * tall with a max height of 300 px gives 300 px; with a max of 0 it stays 500 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = getChildAt(0);

        view.measure(widthMeasureSpec, heightMeasureSpec);
        int w = view.getMeasuredWidth(); //实际宽度
        int h = view.getMeasuredHeight();//实际高度


        int tw = w, th = h;

        if (MAX_WIDTH != 0)
            tw = Math.min(w, MAX_WIDTH);

        if (MAX_HEIGHT != 0)
            th = Math.min(h, MAX_HEIGHT);

        setMeasuredDimension(tw, th);
    }


    public MaxLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MaxLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        // Index 0 is read as the max height and index 1 as the max width. Both default to 0 when
        // the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxLinearLayout, defStyle, 0);


        this.MAX_HEIGHT = array.getDimensionPixelSize(0, 0);
        this.MAX_WIDTH = array.getDimensionPixelSize(1, 0);
        array.recycle();

    }


}
