/*
 * Builds a recommendation header from one product: a product card with image, name, price,
 * subtitle, a member-dependent second price and tag chips, followed by two highlighted title
 * lines. Only the constructor that takes a product inflates and binds anything. The attribute-set
 * constructors leave the view empty.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.TagViewFactory;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.utils.common.HighlightText;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

/**
 * 商品推荐头部视图
 */
public class MerchandiseDetailRecommendHeadView extends FrameLayout {
    /**
     * Assigned at the start of bindView; bindGoods reads it for the screen width and the tag
     * views, so it must be set before bindGoods runs.
     */
    private Context context;

    public MerchandiseDetailRecommendHeadView(Context context, CommodityProductDetails item) {
        super(context);
        bindView(context,item);
    }

    public MerchandiseDetailRecommendHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MerchandiseDetailRecommendHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindView(Context context, CommodityProductDetails item) {
        this.context = context;
        View view = inflate(context, R.layout.view_head_merchandisedetail_recommend, this);
        ViewGroup headGoodLayout = view.findViewById(R.id.headGoodLayout);
        TextView recommendTitle1 = view.findViewById(R.id.headRecommendTitle1);
        TextView recommendTitle2 = view.findViewById(R.id.headRecommendTitle2);

        bindGoods(headGoodLayout, item);

        // Each HighlightText gets the full title, a substring and a colour resource, and its
        // spannable is set on the matching title view.
        HighlightText highlightText1 = new HighlightText(context, "相似好货", "好", R.color.color_bd9f68);
        HighlightText highlightText2 = new HighlightText(context, " 为您推荐", "推", R.color.color_bd9f68);
        recommendTitle1.setText(highlightText1.getSpannable());
        recommendTitle2.setText(highlightText2.getSpannable());
    }

    private void bindGoods(ViewGroup layout, CommodityProductDetails item) {
        MyImageView sampleImg = layout.findViewById(R.id.sampleImg);
        GoodsTitleView sampleName = layout.findViewById(R.id.sampleName);
        LinearLayout sampleLogoLayout = layout.findViewById(R.id.sampleLogoLayout);
        CustomPriceView samplePrice = layout.findViewById(R.id.samplePrice);
        ViewGroup.LayoutParams sampleImgParams = sampleImg.getLayoutParams();
        // The image is a square one third of the screen wide; on a 1080-pixel screen that is 360
        // by 360.
        sampleImgParams.width = sampleImgParams.height = ScreenUtils.getScreenWidth(context) / 3;
        sampleImg.setLayoutParams(sampleImgParams);

        ImageLoader2.loadRoundedImage(item.goodsImg, 3, sampleImg);
        sampleName.setContent(item.countryImgUrl, item.goodsName);
        // The price is set only when a minimum price is present; otherwise the price view keeps
        // whatever the layout gives it.
        if (item.orderNumAndPrice != null && !TextUtils.isEmpty(item.orderNumAndPrice.minPrice)) {
            samplePrice.setTextValue(item.orderNumAndPrice.minPrice);
        }

        TextView sampleSecondName = layout.findViewById(R.id.sampleSecondName);
        StrikeThroughTextView sampleSuggestPrice = layout.findViewById(R.id.sampleSuggestPrice);
        sampleSecondName.setText(item.goodsSubName);
        // Members see the commission price; everyone else sees the suggested price through
        // setStrikePrice.
        if (UserPreferences.isVip()) {
            sampleSuggestPrice.setVipCommissionPrice(item.commissionPrice);
        } else {
            sampleSuggestPrice.setStrikePrice(item.suggestedPrice);
        }

        TextView sample_quality_name = layout.findViewById(R.id.sample_quality_name);
        TextView sample_new_customer = layout.findViewById(R.id.sample_new_customer);
        // These two labels are always hidden in this header.
        sample_quality_name.setVisibility(View.GONE);
        sample_new_customer.setVisibility(View.GONE);

        // The container is cleared first so that the chips added below are the only ones shown.
        sampleLogoLayout.removeAllViews();

        // Chips are added in a fixed order: 自营 when soldType is "1", then the tag name, then a 券
        // chip when a ticket label exists (the label text itself is not shown), then the discount
        // label.
        if ("1".equals(item.soldType)) {
            sampleLogoLayout.addView(TagViewFactory
                    .getInstance().createRedTag(context, "自营"));
        }
        if (!TextUtils.isEmpty(item.tagName)) {
            sampleLogoLayout.addView(TagViewFactory
                    .getInstance().createRedTag(context, item.tagName));
        }
        if (!TextUtils.isEmpty(item.ticketLabel)) {
            sampleLogoLayout.addView(TagViewFactory
                    .getInstance().createOrangeTag(context, "券"));
        }
        if (!TextUtils.isEmpty(item.discountLabel)) {
            sampleLogoLayout.addView(TagViewFactory
                    .getInstance().createOrangeTag(context, item.discountLabel));
        }
    }


}
