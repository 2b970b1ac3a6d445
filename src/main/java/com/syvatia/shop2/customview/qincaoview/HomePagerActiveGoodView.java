/*
 * Builds one recommended-product tile for the home page from a RecommendBean.ProductListBean. The
 * data constructor inflates the item layout into this frame, then fills the price, the commission
 * line when the user preference allows it, the optional struck-through original price, the title
 * with its country flag, and a square rounded image sized from the screen width. A tap opens the
 * product through ActivityJumper and then sends a tracking event. The showOriginalPrice flag is
 * kept by the click listener and used twice: once to choose the price display and again to choose
 * the tracking code.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;

/**
 * Description: 首页活动商品
 */

public class HomePagerActiveGoodView extends FrameLayout {
    /**
     * Only this constructor binds data; the attribute constructors inflate nothing.
     */
    public HomePagerActiveGoodView(Context context, RecommendBean.ProductListBean bean, boolean showOriginalPrice) {
        super(context);
        bind(context,bean,showOriginalPrice);
    }

    /**
     * Each call inflates the layout into this frame again, so bind is called only once, from the
     * data constructor.
     */
    private void bind(final Context context, final RecommendBean.ProductListBean bean, final boolean showOriginalPrice) {
        View view = inflate(context, R.layout.item_good_home_maneuver, this);
        CustomPriceView goodsPrice = (CustomPriceView) view.findViewById(R.id.goodsPrice);
        StrikeThroughTextView goodsOriginalPrice = (StrikeThroughTextView) view.findViewById(R.id.goodsOriginalPrice);
        GoodsTitleView goodsName = (GoodsTitleView) view.findViewById(R.id.goodsName);
        TextView profitTv = (TextView) view.findViewById(R.id.goodsProfit);
        MyImageView goodsImg = (MyImageView) view.findViewById(R.id.goodsImg);
        // Commission visibility is read once when the view is bound.
        if (UserPreferences.isCommissionVisible()) {
            profitTv.setVisibility(View.VISIBLE);
            profitTv.setText(PriceSpanBuilder.getInstance().buildEarnSpan(context,bean.getCommissionPrice(),8,11));
        }else{
            profitTv.setVisibility(View.GONE);
        }
        goodsPrice.setTextValue(bean.getPrice(), 10, 14);
        if (showOriginalPrice) {
            // When showOriginalPrice is false the original-price view is hidden.
            goodsOriginalPrice.setStrikePrice( bean.getSuggestedPrice());
        } else
            goodsOriginalPrice.setVisibility(View.GONE);
        // The title is centered and never ellipsized, and the flag shows only when the country URL
        // is non-empty.
        goodsName.setContentNoEnd(bean.getCountryImgUrl(), bean.getProductTitle());
        ViewGroup.LayoutParams layoutParams = goodsImg.getLayoutParams();
        // The screen width minus two 12dp edge margins and five 10dp gaps, divided by four; the
        // image is square. Example: a 1080px screen at density 3 gives (1080 - 72 - 150) / 4 = 214
        // after integer division.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 12.0f) * 2 - ScreenUtils.dp2px(context, 10.0f) * 5) / 4;
        // Width and height get the same computed value, so the image is square whatever the layout
        // XML declares.
        layoutParams.width = layoutParams.height = width;
        goodsImg.setLayoutParams(layoutParams);
        int height = 3;
        ImageLoader2.loadRoundedImage(bean.getGoodsImg(), height, goodsImg);
        // inflate with this as root returns this frame itself, so the listener covers the whole
        // tile.
        view.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Navigation happens before tracking, and both use the bean captured at bind time.
                ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getGoodsId(), bean.getObjectId());
                // showOriginalPrice decides which tracking code goes with this click.
                trackClick(showOriginalPrice,bean.getGoodsId());
            }
        });

    }

    public HomePagerActiveGoodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePagerActiveGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Both branches report under the same section label and goods id, and only the code differs:
     * "003" when the original price is shown and "004" when it is not.
     */
    private void trackClick(boolean showOriginalPrice, String goodsId) {
        if(showOriginalPrice) {
            HomeEvents.getInstance().trackPitClick("推荐", "003", goodsId);
        }else{
            HomeEvents.getInstance().trackPitClick("推荐", "004", goodsId);
        }
    }
}
