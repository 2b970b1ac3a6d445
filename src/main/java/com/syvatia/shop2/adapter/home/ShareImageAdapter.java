/*
 * Shows material images, each with a selection icon driven by the bean's selected flag and a
 * poster label shown only when ifPsd is 1. Selection state lives in the beans and is drawn only
 * here, so changing it needs a rebind for the icon to follow.
 */
package com.syvatia.shop2.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.qincaoview.NiceImageView;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialImgBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class ShareImageAdapter extends BaseRecyclerAdapter<MaterialImgBean> {
    public ShareImageAdapter(Context context, List<MaterialImgBean> data) {
        super(context, R.layout.share_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialImgBean data) {
        NiceImageView imageView = holder.getView(R.id.iv_item_image);
        ImageView ivSelect = holder.getView(R.id.iv_item_select);
        TextView tvPoster = holder.getView(R.id.tv_item_poster);
        // Both branches set the icon and the label visibility explicitly because a recycled holder
        // keeps whatever the previous item left.
        if (data.isSelected()) {
            ivSelect.setImageResource(R.drawable.ic_select_selected);
        } else {
            ivSelect.setImageResource(R.drawable.ic_select_normal);
        }

        if (data.getIfPsd() == 1) {
            tvPoster.setVisibility(View.VISIBLE);
        } else {
            tvPoster.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(data.getUrl(), imageView);
    }
}
