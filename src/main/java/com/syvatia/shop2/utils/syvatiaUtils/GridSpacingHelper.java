/*
 * Supplies an item decoration that pads a two-column staggered grid: outer edges get a full
 * spacing and the inner gap is split between the neighbours. Offsets are set only when the
 * RecyclerView uses a StaggeredGridLayoutManager whose span count matches the one passed to
 * create.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingHelper {
    /*
     * Param  spacing   间距
     * Param  spanCount grid布局的总列数
     * */
    public static GridSpacingItemDecoration create(int spacing, int spanCount) {
        return new GridSpacingItemDecoration(spacing, spanCount);
    }

    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private final int spanCount;

        public GridSpacingItemDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int col = 0, count = 0;

            if (adapter != null && layoutManager != null) {
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                    count = manager.getSpanCount();
                    col = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                }

                // For non-staggered managers count stays 0, so this test passes only when
                // spanCount is 0. When it fails, outRect keeps whatever RecyclerView passed in.
                if (pos < adapter.getItemCount() && count == spanCount && col != RecyclerView.NO_POSITION) {
                    // Parity decides the side, so with more than two spans index 2 is treated as a
                    // left column again. Example: spacing 20 gives the left item 20/10 and the
                    // right item 10/20, a 20 px inner gap. Spacing 5 gives 2 + 2 = 4 because of
                    // integer division.
                    if (col % 2 == 0) {//左列
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                        // Only bottom spacing is added, so rows are separated below each item and
                        // the first row sits flush with the top.
                        outRect.top = 0;
                        outRect.bottom = spacing;
                    } else {//右列
                        outRect.left = spacing / 2;
                        outRect.right = spacing;
                        outRect.top = 0;
                        outRect.bottom = spacing;
                    }
                }
            }
        }
    }
}
