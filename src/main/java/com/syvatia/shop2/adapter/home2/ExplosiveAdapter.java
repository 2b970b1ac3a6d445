/*
 * Binds each recommendation to a card whose title comes from the bean's name and whose product row
 * is rebuilt on every bind from the bean's product list. Each product becomes a
 * HomePagerActiveGoodView built with the flag true, laid out side by side with an 11dp gap.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.qincaoview.HomePagerActiveGoodView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.List;

public class ExplosiveAdapter extends BaseRecyclerAdapter<RecommendBean> {


    public ExplosiveAdapter(Context context, List<RecommendBean> data) {
        super(context, R.layout.item_home_explosive, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendBean item) {
        holder.setText(R.id.activity_title, item.getName());
        LinearLayout fourLayout = (LinearLayout) holder.getView(R.id.four_goodLayout);
        // Held views are reused, so the old product views must be dropped first, or each rebind
        // would add to the products already shown.
        fourLayout.removeAllViews();
        // The same 11dp value serves as right and bottom padding of the row and as the left margin
        // of every product view.
        int margin = ScreenUtils.dp2px(context, 11);
        fourLayout.setPadding(0, 0, margin, margin);
        for (RecommendBean.ProductListBean productListBean : item.getProductList()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The third argument is true here, while the brand and activity adapters pass false
            // for the same view type.
            FrameLayout frameLayout = new HomePagerActiveGoodView(context, productListBean,true);
            layoutParams.setMargins(margin, 0, 0, 0);
            frameLayout.setLayoutParams(layoutParams);
            fourLayout.addView(frameLayout);
        }
    }

}
