/*
 * A GridView that is always measured with a very large AT_MOST height, so it reports the full
 * height of its content rather than a clipped one. Each layout pass stores its top coordinate in
 * the public top field, which getTopHAHA returns.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.GridView;

public class Custom_gridView extends GridView {
    public Custom_gridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopHAHA(){
        return top;
    }
    public int top;
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
         // This is the top edge passed to the latest layout pass. It stays 0 until the first
         // layout.
         top=t;
        Log.e("aaaa","l="+l+",t="+t+" r="+r+" b="+b);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so every row is laid out (e.g. inside a ScrollView)
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, because the top two
        // bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public Custom_gridView(Context context) {
        super(context);
    }

    public Custom_gridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
