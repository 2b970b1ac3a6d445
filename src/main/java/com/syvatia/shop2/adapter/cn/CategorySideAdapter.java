/*
 * Binds each Category to a side-list row in a recycler list. It shows the category name and
 * uploaded image, and colors the name to mark the category whose id matches the channelId string
 * stored in the application's shared preferences.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class CategorySideAdapter extends BaseRecyclerAdapter<Category> {

    public Context context;

    public CategorySideAdapter(Context context, int layoutResId, List<Category> data) {
        super(context, layoutResId, data);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder holder, Category category) {
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.sideSlip_ll_item);
        // The preferences are read on every bind, so a row picks up a changed channelId the next
        // time it is rebound.
        SharedPreferences shares=ImageLoaderApplication.getSharedPreferences();
       MyImageView img=(MyImageView)holder.getView(R.id.sideSlip_imgView_item);
        holder.setText(R.id.sideSlip_tv_item,category.getCategoryName());

        ImageLoader2.loadImage(category.getUploadImgPath(),img);

        // Both branches set a color, so a recycled row that was highlighted for an earlier
        // category is reset when it shows another.
        if(shares.getString("channelId","").equals(category.getCategoryId())){
            holder.setTextColor(R.id.sideSlip_tv_item,
                    context.getResources().getColor(R.color.qc_home_top_listview));
        }else{
            holder.setTextColor(R.id.sideSlip_tv_item,
                    context.getResources().getColor(R.color.gray_gys));
        }
    }
}
