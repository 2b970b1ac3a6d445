/*
 * Gives the items of a three-column RecyclerView grid their spacing. Every item gets left and
 * bottom spacing and a top offset of 0. Right spacing goes only to items whose adapter position
 * plus one is a multiple of three, which makes a right edge for the last column.
 */
package com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/*
item间的间距
*/
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offset in pixels, applied unchanged to the left, bottom and (for the last column) right
     * edges.
     */
    int spacing = 0;


    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation zeroes outRect, so every edge below is set explicitly.
        super.getItemOffsets(outRect, view, parent, state);


        outRect.left =  spacing;
        outRect.bottom = spacing;
        outRect.top = 0;

        //有三列 每3个item为分割点
        if ((parent.getChildAdapterPosition(view) + 1) % 3 == 0) {
            // Positions 2, 5 and 8 get it, while 0, 1, 3 and 4 do not; NO_POSITION (-1) also gives
            // (0 % 3 == 0) and so gets right spacing.
            outRect.right = spacing;   //最右边一列item设置右偏移
        } else {
            outRect.right = 0;
        }
    }
}
