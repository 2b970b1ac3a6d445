/*
 * Paints each item's background by its adapter position: position 0 gets a transparent colour and
 * every other item white, while offsets stay those of the base class.
 */
package com.syvatia.shop2.adapter.home2;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvatia.shop2.R;

public class GoodsItemDecoration extends RecyclerView.ItemDecoration  {
    public GoodsItemDecoration(int mSpace){
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The background is set on the item view itself each time offsets are measured, so a
        // recycled view moving to or from position 0 is repainted.
        if (parent.getChildAdapterPosition(view) == 0) {
            view.setBackgroundResource(R.color.completely_transparent);
        } else {
            view.setBackgroundResource(R.color.white);
        }
    }
}
