/*
 * Adapter for the home page's category popup. BaseRecyclerAdapter inflates the row layout given by
 * the caller and calls convert for each Category. That layout must contain category_name and
 * category_img views. ImageLoader2 loads the category's uploaded image path into the icon.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * Categories of the home page's category popup: icon and name of each.
 */
public class CategoryPopupAdapter extends BaseRecyclerAdapter<Category> {

    public CategoryPopupAdapter(Context context, int layoutResId, List<Category> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Category item) {
        holder.setText(R.id.category_name, item.getCategoryName());
        ImageView icon = holder.getView(R.id.category_img);
        ImageLoader2.loadImage(item.getUploadImgPath(), icon);
    }
}
