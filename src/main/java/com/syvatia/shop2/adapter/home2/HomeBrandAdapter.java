/*
 * Binds brand recommendations to cards with a rounded banner image and a row of product views. The
 * row is rebuilt on every bind from the bean's product list, and every product view is built with
 * the flag false and spaced 10dp apart.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.qincaoview.HomePagerActiveGoodView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class HomeBrandAdapter extends BaseRecyclerAdapter<RecommendBean> {

    public HomeBrandAdapter(Context context, List<RecommendBean> data) {
        super(context, R.layout.item_home_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendBean item) {
        MyImageView activity_title_img = (MyImageView) holder.getView(R.id.activity_title_img);
        // The 3 is the corner radius argument passed with the image URL, the same value
        // HomeActivityAdapter uses for this banner.
        ImageLoader2.loadRoundedImage(item.getImgUrl(), 3, activity_title_img);
        LinearLayout fourLayout = (LinearLayout) holder.getView(R.id.four_goodLayout);
        // Rows come back from recycling with their old product views, so they are cleared before
        // the new ones are added.
        fourLayout.removeAllViews();
        // 10dp is used here, against 11dp in ExplosiveAdapter. It sets both the row padding and
        // each product's left margin.
        int margin = ScreenUtils.dp2px(context, 10);
        // Padding is only set when there are products. An empty list clears the padding.
        if (item.getProductList().size() > 0) {
            fourLayout.setPadding(0, margin, margin, margin);
        } else {
            fourLayout.setPadding(0, 0, 0, 0);
        }
        for (RecommendBean.ProductListBean productListBean : item.getProductList()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // One view is made for each product, with no upper limit, so a long list makes the row
            // wider than four items.
            FrameLayout frameLayout = new HomePagerActiveGoodView(context, productListBean,false);
            // Only a left margin is set. Together with the right padding of the row, this gives
            // even 10dp gaps at both ends.
            layoutParams.setMargins(margin, 0, 0, 0);
            frameLayout.setLayoutParams(layoutParams);
            fourLayout.addView(frameLayout);
        }
    }
}
