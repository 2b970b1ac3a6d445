/*
 * A ListView whose measured height is capped at a configurable pixel height, 400 by default, by
 * replacing the parent's height spec with an AT_MOST limit.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DynamicHeightListView extends ListView {

	private int height = 400;

	public DynamicHeightListView(Context context) {
		super(context);
	}

	public DynamicHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DynamicHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getListViewHeight() {
		return height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// A negative height such as -1 turns the cap off and passes the parent's spec through.
		// With 400, the list grows to at most 400px and scrolls beyond that.
		if (height > -1) {
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * The new height takes effect at the next measure pass; this method does not request one
	 * itself.
	 */
	public void setListViewHeight(int height) {
		this.height = height;
	}

}
