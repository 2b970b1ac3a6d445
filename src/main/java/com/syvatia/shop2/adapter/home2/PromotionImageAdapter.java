/*
 * Shows each RecommendBean's image URL in the item_image view of a fixed promotion layout. Nothing
 * else on the bean is bound, and no click handling is set here.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class PromotionImageAdapter extends BaseRecyclerAdapter<RecommendBean> {
    public PromotionImageAdapter(Context context, List<RecommendBean> data) {
        super(context, R.layout.item_sales_promotion_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        ImageView mImageRes = (ImageView) helper.getView(R.id.item_image);
        ImageLoader2.loadImage(item.getImgUrl(),mImageRes);
    }
}
