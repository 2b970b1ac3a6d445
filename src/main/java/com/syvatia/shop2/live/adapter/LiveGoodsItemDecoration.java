/*
 * Gives each goods row a 10 dp gap above it and 12 dp on the left and right, with no bottom gap,
 * converted to pixels through ScreenUtils.dp2px. Every item gets the same offsets, including the
 * first.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class LiveGoodsItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public LiveGoodsItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call zeroes outRect, and the four assignments below then set every side.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = ScreenUtils.dp2px(context, 10);
        outRect.left = ScreenUtils.dp2px(context, 12);
        outRect.right = ScreenUtils.dp2px(context, 12);
        outRect.bottom = 0;
    }
}
