/*
 * Fills a grid of category strings and highlights one cell: dark text on a light-gray background,
 * while all others get gray text on white. setSelectedPosition changes the highlight and
 * re-renders the grid, and getSelectedPosition reads the choice back.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.BaseGridAdapter;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.CommonViewHolder;

import java.util.List;

/**
 * 直播间分类列表
 */
public class LiveCategoryAdapter extends BaseGridAdapter<String> {
    /**
     * -1 matches no grid position, so no cell is highlighted until a position is set.
     */
    int selectedPosition = -1;

    public LiveCategoryAdapter(Context ctx, List<String> resultData) {
        super(ctx, R.layout.dialog_create_live_categories, resultData);
    }

    @Override
    protected void convert(CommonViewHolder h, final String category, final int position) {
        h.setText(R.id.createLiveCategoriesText, category);
        // Text and background are both chosen on every bind, so a recycled cell never keeps an old
        // highlight.
        h.setTextColor(R.id.createLiveCategoriesText, selectedPosition == position ? context.getResources().getColor(R.color.color_333333) : context.getResources().getColor(R.color.color_9B9B9B));
        h.setBackgroundColor(R.id.createLiveCategoriesRelativeLayout, selectedPosition == position ? context.getResources().getColor(R.color.color_F0EFF4) : context.getResources().getColor(R.color.color_FFFFFF));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        super.notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
