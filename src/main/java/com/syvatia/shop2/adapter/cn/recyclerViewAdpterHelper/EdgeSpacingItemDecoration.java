package com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts spacing between the items of a horizontal list; with includeEdge the first item also gets
 * it before and the last item after.
 */
public class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean includeEdge;
    private final int spacing;

    public EdgeSpacingItemDecoration(boolean includeEdge, int spacing) {
        this.includeEdge = includeEdge;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? (includeEdge ? spacing : 0) : spacing;
        outRect.right = position == count - 1 && includeEdge ? spacing : 0;
    }
}
