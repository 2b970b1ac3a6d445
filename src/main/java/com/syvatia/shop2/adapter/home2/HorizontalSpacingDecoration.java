/*
 * Spaces the items of a horizontal RecyclerView. The first item gets a 16dp left inset, the last
 * item gets a 16dp right inset, and every other item gets the configured gap on its right. Top and
 * bottom offsets are forced to zero.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration{
    private Context context;
    private int spacing;
    public HorizontalSpacingDecoration(Context context,int spacing){
        this.context = context;
        // The constructor argument is in dp and is converted to pixels once here, so
        // getItemOffsets works only in pixels.
        this.spacing = ScreenUtils.dp2px(context,(float)spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = 0;
        outRect.bottom = 0;
        // With a single item, position 0 is also the last, so it gets 16dp on both sides. With
        // three items and a spacing of 8, the right insets are 8dp, 8dp and 16dp.
        if(parent.getChildAdapterPosition(view)==0){
            outRect.left = ScreenUtils.dp2px(context,16f);
        }else{
            outRect.left = 0;
        }
        // the last item of the adapter gets the wide right edge
        if(parent.getChildAdapterPosition(view)==state.getItemCount()-1){
            outRect.right = ScreenUtils.dp2px(context,16f);
        }else{
            outRect.right = spacing;
        }
    }
}
