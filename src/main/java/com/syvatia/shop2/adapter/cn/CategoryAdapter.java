/*
 * Binds Category names into a recycler list built on BaseRecyclerAdapter and highlights at most
 * one row, chosen by adapter position. setSelectedPosition stores the position and redraws all
 * rows. convert then compares each row's position with it to pick either the highlight or the grey
 * text colour and background.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.Category;

import java.util.List;

/**
 * @描述 搜索图片分类列表
 */
public class CategoryAdapter extends BaseRecyclerAdapter<Category> {
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    public CategoryAdapter(Context context, List<Category> mDatas) {
        super(context, R.layout.item_category_search_picture, mDatas);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final Category model) {
        helper.setText(R.id.text_name, model.getCategoryName());
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.text_name, context.getResources().getColor(R.color.qc_home_top_listview));
            helper.setBackgroundRes(R.id.text_name, R.drawable.fff0ee_round_bg);
        } else {
            helper.setTextColor(R.id.text_name, context.getResources().getColor(R.color.color_grey_999999));
            helper.setBackgroundRes(R.id.text_name, R.drawable.round_bg_999999);
        }
    }
}
