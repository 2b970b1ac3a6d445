/*
 * Adds a 10dp gap above every RecyclerView item and sets the bottom offset to zero. Left and right
 * stay at the values the superclass leaves.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    Context context;

    public TopSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 0;
        // The gap is recomputed from the Context's density on each call, so the first item also
        // gets it.
        outRect.top = ScreenUtils.dp2px(context ,10f);
    }
}
