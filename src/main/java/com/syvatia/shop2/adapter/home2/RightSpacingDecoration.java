/*
 * Gives every RecyclerView item the same right offset and zero on the other three sides, with no
 * special case for the first or last item.
 */
package com.syvatia.shop2.adapter.home2;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RightSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The value is used as raw pixels, with no dp conversion. Callers must pass a pixel value.
     */
    int rightSpacing = 0;

    public RightSpacingDecoration(int rightSpacing){
        this.rightSpacing = rightSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 0;
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = rightSpacing;

    }
}
