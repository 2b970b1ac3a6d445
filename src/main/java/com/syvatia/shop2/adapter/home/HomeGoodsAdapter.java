/*
 * Binds a recommended product to a grid cell. Each cell shows a price, a second line that is
 * either a struck suggested price or a group size, a flagged title, an optional profit line and a
 * square rounded image. The profit line follows a global user preference read on every bind. The
 * image size is recomputed from the screen width each time.
 */
package com.syvatia.shop2.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.GoodsTitleView;
import com.syvatia.shop2.customview.qincaoview.PriceSpanBuilder;
import com.syvatia.shop2.customview.qincaoview.StrikeThroughTextView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class HomeGoodsAdapter extends BaseRecyclerAdapter<RecommendBean.ProductListBean> {


    public HomeGoodsAdapter(Context context, List<RecommendBean.ProductListBean> data) {
        super(context, R.layout.item_good_home_maneuver, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, RecommendBean.ProductListBean bean) {

        CustomPriceView cusPriceView = holder.getView(R.id.goodsPrice);
        cusPriceView.setTextValue(bean.getPrice(), 10, 14);

        StrikeThroughTextView originalPrice = (StrikeThroughTextView) holder.getView(R.id.goodsOriginalPrice);
        // Supply type 3 turns the struck price view into a group-size label and removes the
        // strike. Both branches write the view because a recycled holder may carry the other
        // state.
        if(bean.getSupplyType()==3){
            originalPrice.setText(bean.getClusterNum() + "人团");
            originalPrice.removeStrikeThrough();
        }else{
            originalPrice.setStrikePrice(bean.getSuggestedPrice());
        }


        GoodsTitleView goodsName = (GoodsTitleView) holder.getView(R.id.goodsName);
        goodsName.setContentNoEnd(bean.getCountryImgUrl(), bean.getProductTitle());


        // Visibility is set on every bind so a recycled holder matches the current preference. The
        // earnings span is built only when it will be shown.
        holder.setVisible(R.id.goodsProfit, UserPreferences.isShowProfit());
        if (UserPreferences.isShowProfit()) {
            holder.setText(R.id.goodsProfit, PriceSpanBuilder
                    .getInstance()
                    .buildEarnSpan(context, bean.getCommissionPrice(), 8, 11));
        }


        MyImageView imageView = holder.getView(R.id.goodsImg);
        ViewGroup.LayoutParams mParams = imageView.getLayoutParams();
        // Fits four images across: screen width minus 12dp on each side and five 10dp gaps,
        // divided by 4. For example, at density 3 on 1080px this gives (1080 - 72 - 150) / 4 =
        // 214px. Height equals width to keep the image square.
        mParams.width = (ScreenUtils.getScreenWidth(context)
                        - 2 * ScreenUtils.dp2px(context, 12f)
                        - 5 * ScreenUtils.dp2px(context, 10f))
                        / 4;
        mParams.height = mParams.width;
        imageView.setLayoutParams(mParams);
        ImageLoader2.loadRoundedImage(bean.getGoodsImg(), 3, imageView);
    }

}
