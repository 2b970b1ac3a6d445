/*
 * A list view that reports the full height of all its items as its measured height, so it has
 * nothing to scroll internally.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FullListView extends ListView { 
	
	/** 
	 * 重写该方法，使ListView按全部内容高度测量
	 */ 
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming height spec is ignored; the bound 536870911 fits within a MeasureSpec's
		// 30-bit size field, and the width spec passes through unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec); 
		
	}

    public FullListView(Context context) {
        super(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
