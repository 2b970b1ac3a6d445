/*
 * Binds MerchandiseBean items into grid cells, using one of two layouts chosen by the mode passed
 * at construction. Mode 2 fills a two-column card with a square image. Any other mode fills a
 * sample row whose rounded image is a third of the screen wide. Both branches show the minimum
 * price, plus either a VIP commission price or a struck-through suggested price. Both also show an
 * optional quality name and rebuild a row of tag views made by TagViewFactory.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.BaseGridAdapter;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.CommonViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.RoundImageView;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.GoodsTitleView;
import com.syvatia.shop2.customview.qincaoview.StrikeThroughTextView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.List;

public class MerchandiseAdapter extends BaseGridAdapter<MerchandiseBean> {
    /**
     * Read on every convert call. Only the exact value 2 selects the grid layout, and every other
     * value falls to the sample layout.
     */
    private int mode;

    public MerchandiseAdapter(Context context, int layoutResId, List<MerchandiseBean> data, int mode) {
        super(context, layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(CommonViewHolder helper, MerchandiseBean item, int position) {
        if (mode == 2) {
            int pagePadding = ScreenUtils.dp2px(context, 10);
            MyImageView goodsImage = (MyImageView) helper.getView(R.id.goodsImg);
            ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
            // The width leaves three page paddings, two outer edges and one gap, and then halves
            // the rest. For example, if dp2px returns 30 on a 1080px screen, the width is (1080 -
            // 90) / 2 = 495px.
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - pagePadding * 3) / 2;
            // Height copies width so the image is square whatever its source size.
            layoutParams.height = layoutParams.width;
            goodsImage.setLayoutParams(layoutParams);

            ImageLoader2.loadImage(item.getGoodsImg(), goodsImage);

            GoodsTitleView goodsTitle = (GoodsTitleView) helper.getView(R.id.goodsName);
            CustomPriceView goodsPrice = (CustomPriceView) helper.getView(R.id.goodsPrice);
            StrikeThroughTextView mGoodOriginalPrice = (StrikeThroughTextView) helper.getView(R.id.goodsOriginalPrice); //原价

            goodsPrice.setTextValue(item.getMinPrice());
            // VIP users see the commission price in this view instead of the struck-through
            // suggested price. The choice is re-read from UserPreferences on each bind.
            if (UserPreferences.isVip()){
                mGoodOriginalPrice.setVipCommissionPrice(item.getCommissionPrice());
            }else {
                mGoodOriginalPrice.setStrikePrice(item.getSuggestedPrice());
            }
            // The trailing 2 is passed only in this grid branch. The sample branch calls the
            // two-argument form.
            goodsTitle.setContent(item.getCountryImgUrl(),item.getGoodsName(),2);

            TextView good_quality_name = (TextView) helper.getView(R.id.good_quality_name);
            TextView good_new_customer = (TextView) helper.getView(R.id.good_new_customer); //新客专享
            String sSqualityName = item.getQualityName();
            // Visibility is set in both cases so that a cell used before for an item with a
            // quality name does not keep showing it.
            if (TextUtils.isEmpty(sSqualityName)) {
                good_quality_name.setVisibility(View.GONE);
            } else {
                good_quality_name.setText(sSqualityName);
                good_quality_name.setVisibility(View.VISIBLE);
            }
            // The new-customer view is hidden for every item regardless of the data.
            good_new_customer.setVisibility(View.GONE);

            //处理标签
            LinearLayout btnLogos = (LinearLayout) helper.getView(R.id.goodsTypeLayout);
            // Clearing first keeps tags from an earlier convert call on the same layout from
            // piling up.
            btnLogos.removeAllViews();

            // Tags are appended in a fixed order: self-run when soldType is 1, then tagName, then
            // a ticket tag when ticketLabel is non-empty, then discountLabel. For example, an item
            // with soldType 1 and a discount label gets two tags, red then orange.
            if (item.getSoldType() == 1) {
                TextView tag = TagViewFactory.getInstance().createRedTag(context, "自营");
                btnLogos.addView(tag);
            }
            if (!TextUtils.isEmpty(item.getTagName())) {
                TextView tag = TagViewFactory.getInstance().createRedTag(context, item.getTagName());
                btnLogos.addView(tag);
            }
            if (!TextUtils.isEmpty(item.getTicketLabel())) {
                // Only the presence of ticketLabel is checked. Its text is never shown, and a
                // fixed "券" label is used instead.
                TextView tag = TagViewFactory.getInstance().createOrangeTag(context, "券");
                btnLogos.addView(tag);
            }
            if (!TextUtils.isEmpty(item.getDiscountLabel())) {
                TextView tag = TagViewFactory.getInstance().createOrangeTag(context, item.getDiscountLabel());
                btnLogos.addView(tag);
            }
        } else {
            RoundImageView mDataImg = (RoundImageView) helper.getView(R.id.sampleImg);
            mDataImg.setRadius(ScreenUtils.dp2px(context, 3f));
            GoodsTitleView mSampleName = (GoodsTitleView) helper.getView(R.id.sampleName);
            LinearLayout btnLogos = (LinearLayout) helper.getView(R.id.sampleLogoLayout);
            CustomPriceView mdataPrice = (CustomPriceView) helper.getView(R.id.samplePrice);

            ViewGroup.LayoutParams layoutParams = mDataImg.getLayoutParams();
            // The sample image is a square a third of the screen wide, for example 360px on a
            // 1080px screen, with corners rounded by 3dp.
            layoutParams.width = ScreenUtils.getScreenWidth(context) / 3;
            layoutParams.height = layoutParams.width;
            mDataImg.setLayoutParams(layoutParams);

            ImageLoader2.loadImage(item.getGoodsImg(), mDataImg);
            mSampleName.setContent(item.getCountryImgUrl(),item.getGoodsName());
            // The subtitle is set only in this branch, since the grid layout has no
            // sampleSecondName view.
            helper.setText(R.id.sampleSecondName, item.getGoodsSubName());
            mdataPrice.setTextValue(item.getMinPrice());
            StrikeThroughTextView mSampleGood = (StrikeThroughTextView) helper.getView(R.id.sampleSuggestPrice); //原价
            if (UserPreferences.isVip()){
                mSampleGood.setVipCommissionPrice(item.getCommissionPrice());
            }else {
                mSampleGood.setStrikePrice(item.getSuggestedPrice());
            }

            TextView good_quality_name = (TextView) helper.getView(R.id.sample_quality_name);
            TextView good_new_customer = (TextView) helper.getView(R.id.sample_new_customer); //新客专享
            String sSqualityName = item.getQualityName();
            if (TextUtils.isEmpty(sSqualityName)) {
                good_quality_name.setVisibility(View.GONE);
            } else {
                good_quality_name.setText(sSqualityName);
                good_quality_name.setVisibility(View.VISIBLE);
            }
            good_new_customer.setVisibility(View.GONE);

            //处理标签
            btnLogos.removeAllViews();

            if (item.getSoldType() == 1) {
                TextView tag = TagViewFactory.getInstance().createRedTag(context, "自营");
                btnLogos.addView(tag);
            }
            if (!TextUtils.isEmpty(item.getTagName())) {
                TextView tag = TagViewFactory.getInstance().createRedTag(context, item.getTagName());
                btnLogos.addView(tag);
            }
            if (!TextUtils.isEmpty(item.getTicketLabel())) {
                TextView tag = TagViewFactory.getInstance().createOrangeTag(context, "券");
                btnLogos.addView(tag);
            }
            if (!TextUtils.isEmpty(item.getDiscountLabel())) {
                TextView tag = TagViewFactory.getInstance().createOrangeTag(context, item.getDiscountLabel());
                btnLogos.addView(tag);
            }
        }
    }
}
