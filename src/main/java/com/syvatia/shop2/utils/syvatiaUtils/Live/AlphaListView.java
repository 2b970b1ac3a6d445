/*
 * A ListView that fades its partly visible first and last rows while scrolling, by registering
 * itself as its own scroll listener. onMeasure records the list's height. Each scroll callback
 * first puts every child back to full opacity. It then sets the top row's alpha to the share of it
 * still shown, and does the same for the bottom row using the recorded height.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 初始化：设置滚动监听
 * onMeasure：将listview的高度赋值给height
 * onScroll：
 * 1.先将当前所有项的alpha设置为1
 * 2.从左上角开始依次调用过ListView.getChildAt(i)来获得当前所显示的Item。
 * * 3.设置头部Item的透明度：childAt.setAlpha(childAt.getBottom() * 1.0f / itemHeight)
 * * 3.设置尾部Item的透明度：childAt.setAlpha((height - childAt.getTop()) * 1.0f / itemHeight)
 */
public class AlphaListView extends ListView implements AbsListView.OnScrollListener {

    //listview的高度
    private int height;
    private int itemHeight;

    public AlphaListView(Context context) {
        super(context);
        init();
    }

    public AlphaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlphaListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnScrollListener(this);
    }

    /**
     * 获取listview的高度
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored before super.onMeasure so onScroll can work out how much of the last row fits;
        // this is the size from the height spec.
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //设置透明度每次最先初始化。
        for (int i = 0; i < getChildCount(); i++) {
            // A view that was an edge row keeps its faded alpha after it moves into the middle or
            // is reused, so every child is reset first.
            getChildAt(i).setAlpha(1.0f);
        }
        //设置头部Item的透明度
        View childAt = getChildAt(0);
        if (childAt != null) {
            itemHeight = childAt.getHeight();
            // For a row cut off at the top, getBottom is the part still visible. Example: a 100 px
            // row with bottom at 40 gets alpha 0.4.
            childAt.setAlpha(childAt.getBottom() * 1.0f / itemHeight);
        }
        //设置尾部Item的透明度
        childAt = getChildAt(visibleItemCount - 1);
        // With visibleItemCount 0 this asks for child -1; getChildAt returns null for an
        // out-of-range index, so the null check also covers an empty list.
        if (childAt != null) {
            itemHeight = childAt.getHeight();
            // The visible part of the last row is height minus its top. Example: list height 800,
            // row top 750, row height 100 gives 0.5. The value is not clamped here, so a row
            // ending inside the list gives more than 1.
            childAt.setAlpha((height - childAt.getTop()) * 1.0f / itemHeight);
        }
    }
}
