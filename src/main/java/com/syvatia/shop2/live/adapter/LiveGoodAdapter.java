/*
 * Binds goods rows: a square image, a rank number or hot icon, title and description, tag chips,
 * price, an explaining badge and sale-state overlays. The row, the collect icon and the action
 * button all share the constructor's clickListener, with the bean as tag. Before tagging, the
 * bean's selecteTag is set to the row's adapter position, so the handler knows which row the bean
 * came from. Unlisted or sold-out goods get a gray action button with no listener.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.adapter.home2.TagViewFactory;
import com.syvatia.shop2.customview.cn.SelectableRoundedImageView;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.GoodsTitleView;
import com.syvatia.shop2.customview.qincaoview.StrikeThroughTextView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveAudienceGoodBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.List;

public class LiveGoodAdapter extends BaseRecyclerAdapter<LiveAudienceGoodBean.ListBean> {
    /**
     * Side in pixels of the square main image, computed once as a third of the screen width; for
     * example, 1080 gives 360.
     */
    private int imageSize;
    private View.OnClickListener clickListener;


    public LiveGoodAdapter(Context mContext, int resLayout, List<LiveAudienceGoodBean.ListBean> mData, View.OnClickListener clickListener) {
        super(mContext, R.layout.item_live_andience_good, mData);
        imageSize = ScreenUtils.getScreenWidth() / 3;
        this.clickListener = clickListener;

    }

    /**
     * 商品列表项布局View
     */
    private void bindGoodView(BaseViewHolder holder, final LiveAudienceGoodBean.ListBean bean) {
        RelativeLayout rlAndienceGood = (RelativeLayout) holder.getView(R.id.rlAndienceGood);
        ImageView ivLiveCollect = (ImageView) holder.getView(R.id.ivLiveCollect);
        TextView itemCouponsUseThe = (TextView) holder.getView(R.id.itemCouponsUseThe);
        // Written on every bind, so the stored position follows the row the bean is currently
        // shown in. Headers are counted in this position, unlike the rank below.
        bean.setSelecteTag(holder.getAdapterPosition());
        rlAndienceGood.setTag(bean);
        rlAndienceGood.setOnClickListener(clickListener);
        ivLiveCollect.setTag(bean);
        ivLiveCollect.setOnClickListener(clickListener);

        itemCouponsUseThe.setTag(bean);
        itemCouponsUseThe.setOnClickListener(clickListener);
        // The active background and listener are set first; the sale-state branches below gray the
        // button and drop the listener.
        itemCouponsUseThe.setBackgroundResource(R.drawable.coupons_gradient_button);

        // Starts from the uncollected icon so a recycled row does not keep a collected one;
        // isCollect 1 switches it to the collected icon.
        ivLiveCollect.setBackgroundResource(R.mipmap.live_collect);
        if (bean.getGoods().getIsCollect() == 1) {
            ivLiveCollect.setBackgroundResource(R.mipmap.live_collect_down);
        }

        FrameLayout select_goodImg_Layout = (FrameLayout) holder.getView(R.id.select_goodImg_Layout);
        SelectableRoundedImageView mainImg = (SelectableRoundedImageView) holder.getView(R.id.select_good_img);
        ImageView select_good_soldImg = (ImageView) holder.getView(R.id.select_good_soldImg);
        TextView sortNumber = (TextView) holder.getView(R.id.select_good_sortNumber);
        TextView recommendText = (TextView) holder.getView(R.id.select_good_recommendText);
        GoodsTitleView sampleName = (GoodsTitleView) holder.getView(R.id.select_good_sampleName);
        TextView sampleSecondName = (TextView) holder.getView(R.id.select_good_sampleSecondName);
        LinearLayout sampleLogoLayout = (LinearLayout) holder.getView(R.id.select_good_sampleLogoLayout);
        CustomPriceView itemGoodPrice = (CustomPriceView) holder.getView(R.id.select_good_samplePrice);
        StrikeThroughTextView originalPrice = (StrikeThroughTextView) holder.getView(R.id.select_good_originalPrice);
        ImageView hotIcon = (ImageView) holder.getView(R.id.select_good_hot_iv);
        hotIcon.setVisibility(View.GONE);

        final LiveAudienceGoodBean.ListBean.GoodsBean good = bean.getGoods();

        // Forces the image to imageSize by imageSize before loading, whatever the layout declares.
        ViewGroup.LayoutParams layoutParams = mainImg.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        mainImg.setLayoutParams(layoutParams);
        ImageLoader2.loadImage(good.getGoodsImg(), mainImg);
        // Rank is 1-based and counts goods only: the first goods after the list's header shows "1".
        sortNumber.setText("" + (holder.getAdapterPosition() - getHeaderLayoutCount() + 1));
        sampleName.setContent(good.getCountryImgUrl(), good.getGoodsName(), 1);
        sampleSecondName.setText(bean.getDescription());
        // A featured good shows the hot icon instead of its number. It still takes up its place in
        // the count, so the other goods' numbers skip it.
        if (bean.getMainStatus() == 1) { // 主推
            hotIcon.setVisibility(View.VISIBLE);
            sortNumber.setVisibility(View.GONE);
        } else {
            hotIcon.setVisibility(View.GONE);
            sortNumber.setVisibility(View.VISIBLE);
        }
        // For status 1, saleStatus 1 shows the sold-out overlay and disables the button, and
        // otherwise no overlay is shown. For any other status, the other overlay icon is shown and
        // the button is disabled the same way.
        if (bean.getStatus() == 1) { // 1上架
            if (bean.getSaleStatus() == 1) { // 1售罄
                select_good_soldImg.setVisibility(View.VISIBLE);
                select_good_soldImg.setImageResource(R.mipmap.live_good_soldout_icon);
                itemCouponsUseThe.setBackgroundResource(R.drawable.coupons_gray_button);
                itemCouponsUseThe.setOnClickListener(null);
            } else {
                select_good_soldImg.setVisibility(View.GONE);
            }
        } else {
            select_good_soldImg.setVisibility(View.VISIBLE);
            select_good_soldImg.setImageResource(R.mipmap.live_good_stay_icon);
            itemCouponsUseThe.setBackgroundResource(R.drawable.coupons_gray_button);
            itemCouponsUseThe.setOnClickListener(null);
        }
        // explainStatus 1 shows the badge with its animated icon; any other value hides the whole
        // badge layout.
        if (bean.getExplainStatus() == 1) {
            recommendText.setText("讲解中");
            holder.setBackgroundRes(R.id.select_good_recommendLayout, R.drawable.live_search_good_recommend_ed2546);
            holder.setVisible(R.id.select_good_recommendLayout, true);
            holder.setVisible(R.id.select_good_recommendLogo, true);
            ImageView select_good_recommendLogo = (ImageView) holder.getView(R.id.select_good_recommendLogo);
            ImageLoader2.loadResource(R.drawable.live_gif_right_icon, select_good_recommendLogo);
        } else {
            holder.setVisible(R.id.select_good_recommendLayout, false);
        }
        // Chips are cleared first so they don't pile up on recycled rows.
        sampleLogoLayout.removeAllViews();
        // Integer.parseInt throws NumberFormatException if supplyType is null or not numeric.
        int supplyType = Integer.parseInt(good.getSupplyType());
        // Types 7 and 8 show only a type chip and hide the collect icon. Other types show the
        // collect icon and up to three chips: one when soldType is 1, the tag name if non-empty,
        // and the discount label unless it is empty or exactly "0.0折".
        if (supplyType == 7 || supplyType == 8) {
            ivLiveCollect.setVisibility(View.GONE);
            sampleLogoLayout.addView(TagViewFactory.getInstance().createTypeTag(mContext, supplyType));
        } else {
            ivLiveCollect.setVisibility(View.VISIBLE);
            if (1 == good.getSoldType()) {
                sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(mContext, "自营"));
            }
            if (!TextUtils.isEmpty(good.getTagName())) {
                sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(mContext, good.getTagName()));
            }
            if (!TextUtils.isEmpty(good.getDiscountLabel()) && !good.getDiscountLabel().equals("0.0折")) {
                sampleLogoLayout.addView(TagViewFactory.getInstance().createOrangeTag(mContext, good.getDiscountLabel()));
            }
        }
        // The suggested price is written to the strike-through view, but that view is then hidden,
        // so only the minimum price is visible.
        itemGoodPrice.setTextValue(good.getMinPrice());
        originalPrice.setStrikePrice(good.getSuggestedPrice());
        originalPrice.setStrikePrice(good.getSuggestedPrice());
        originalPrice.setVisibility(View.GONE);

    }


    @Override
    protected void convert(BaseViewHolder holder, LiveAudienceGoodBean.ListBean bean) {
        bindGoodView(holder, bean);
    }

}
