/*
 * Binds merchandise rows in one of two layouts, chosen by the constructor's type. The value 2
 * builds a square two-column card from the goods* view ids; any other value builds a row with a
 * third-of-screen image from the sample* ids. Both branches fill the image, title and price, a
 * second price that depends on VIP status, an optional quality label and a row of tags. The layout
 * id passed in must therefore contain the ids of the branch its type selects.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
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

public class MerchandiseAdapter2 extends BaseRecyclerAdapter<MerchandiseBean> {

	/**
	 * Fixed at construction. Only 2 is tested, so every other value takes the same branch.
	 */
	private int type;

	public MerchandiseAdapter2(Context context, int layoutId, List<MerchandiseBean> data, int type) {
		super(context, layoutId, data);
		this.type = type;
	}

	@Override
	protected void convert(BaseViewHolder holder, MerchandiseBean bean) {
		if (type == 2) {
			int h = ScreenUtils.dp2px(context, 10.0F);
			//商品图片
			MyImageView goodsImg = (MyImageView) holder.getView(R.id.goodsImg);
			ViewGroup.LayoutParams params = goodsImg.getLayoutParams();
			// Three gaps of h are taken off the screen width before halving, and the result is
			// used for both sides. For example, a 1080 px screen with h of 30 px gives (1080 - 90)
			// / 2 = 495 px.
			params.width = params.height = (ScreenUtils.getScreenWidth(context) - h * 3) / 2;
			goodsImg.setLayoutParams(params);
			ImageLoader2.loadImage(bean.getGoodsImg(), goodsImg);
			// 商品名称
			GoodsTitleView goodsName = (GoodsTitleView) holder.getView(R.id.goodsName);
			//售价
			CustomPriceView goodsPrice = (CustomPriceView) holder.getView(R.id.goodsPrice);
			goodsPrice.setTextValue(bean.getMinPrice());
			//建议零售价
			StrikeThroughTextView goodsSuggestPrice = (StrikeThroughTextView) holder.getView(R.id
					.goodsOriginalPrice);
			// VIP users see the commission price on this view; everyone else sees the suggested
			// price struck through.
			if (UserPreferences.isVip()) {
				goodsSuggestPrice.setVipCommissionPrice(bean.getCommissionPrice());
			} else {
				goodsSuggestPrice.setStrikePrice(bean.getSuggestedPrice());
			}
			goodsName.setContent(bean.getCountryImgUrl(), bean.getGoodsName(), 2);
			TextView quality_name = (TextView) holder.getView(R.id.good_quality_name);
			TextView new_customer = (TextView) holder.getView(R.id.good_new_customer);
			// A null or empty quality name hides the label. The other branch sets VISIBLE again,
			// which restores a reused view that an earlier item had hidden.
			if (TextUtils.isEmpty(bean.getQualityName())) {
				quality_name.setVisibility(View.GONE);
			} else {
				quality_name.setText(bean.getQualityName());
				quality_name.setVisibility(View.VISIBLE);
			}
			// The new-customer label is hidden on every bind, in both branches.
			new_customer.setVisibility(View.GONE);
			//商品类型标签
			LinearLayout goodsTypeLayout = (LinearLayout) holder.getView(R.id.goodsTypeLayout);
			// Clearing first matters because holders are reused; without it, tags from the
			// previous item would pile up. Tags then go in a fixed order: self-operated, tag name,
			// coupon, discount.
			goodsTypeLayout.removeAllViews();
			// Only a sold type of 1 adds the 自营 tag; any other value adds nothing here.
			if (bean.getSoldType() == 1)//自营标签
			{
				goodsTypeLayout.addView(TagViewFactory.getInstance().createRedTag(context, "自营"));
			}
			if (!TextUtils.isEmpty(bean.getTagName())) {
				goodsTypeLayout.addView(TagViewFactory.getInstance().createRedTag(context, bean
						.getTagName()));
			}
			// Only the presence of a ticket label matters here: the tag shows 券, not the label
			// text.
			if (!TextUtils.isEmpty(bean.getTicketLabel())) {
				goodsTypeLayout.addView(TagViewFactory.getInstance().createOrangeTag(context,
						"券"));
			}
			if (!TextUtils.isEmpty(bean.getDiscountLabel()))//特价标签
			{
				goodsTypeLayout.addView(TagViewFactory.getInstance().createOrangeTag(context,
						bean.getDiscountLabel()));
			}
		} else {
			RoundImageView goodsImg = (RoundImageView) holder.getView(R.id.sampleImg);
			goodsImg.setRadius(ScreenUtils.dp2px(context, 3.0F));
			GoodsTitleView kindName = (GoodsTitleView) holder.getView(R.id.sampleName);
			LinearLayout sampleLogoLayout = (LinearLayout) holder.getView(R.id.sampleLogoLayout);
			CustomPriceView price = (CustomPriceView) holder.getView(R.id.samplePrice);

			ViewGroup.LayoutParams params = goodsImg.getLayoutParams();
			// Makes the image a square one third of the screen width, for example 1080 / 3 = 360
			// px. Integer division drops any remainder.
			params.height = params.width = ScreenUtils.getScreenWidth(context) / 3;
			goodsImg.setLayoutParams(params);
			ImageLoader2.loadImage(bean.getGoodsImg(), goodsImg);
			// This branch calls the two-argument setContent, while the grid branch passes an extra
			// 2.
			kindName.setContent(bean.getCountryImgUrl(), bean.getGoodsName());
			holder.setText(R.id.sampleSecondName, bean.getGoodsSubName());

			price.setTextValue(bean.getMinPrice());
			StrikeThroughTextView suggestPrice = (StrikeThroughTextView) holder.getView(R.id
					.sampleSuggestPrice);
			if (UserPreferences.isVip()) {
				suggestPrice.setVipCommissionPrice(bean.getCommissionPrice());
			} else {
				suggestPrice.setStrikePrice(bean.getSuggestedPrice());
			}
			TextView quality_name = (TextView) holder.getView(R.id.sample_quality_name);
			TextView new_customer = (TextView) holder.getView(R.id.sample_new_customer);
			if (TextUtils.isEmpty(bean.getQualityName())) {
				quality_name.setVisibility(View.GONE);
			} else {
				quality_name.setText(bean.getQualityName());
				quality_name.setVisibility(View.VISIBLE);
			}
			new_customer.setVisibility(View.GONE);
			// Uses the same clearing and tag order as the grid branch, applied to
			// sampleLogoLayout.
			sampleLogoLayout.removeAllViews();
			if (bean.getSoldType() == 1)//自营标签
			{
				sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(context, "自营"));
			}
			if (!TextUtils.isEmpty(bean.getTagName())) {
				sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(context, bean
						.getTagName()));
			}
			if (!TextUtils.isEmpty(bean.getTicketLabel())) {
				sampleLogoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context,
						"券"));
			}
			if (!TextUtils.isEmpty(bean.getDiscountLabel()))//特价标签
			{
				sampleLogoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context,
						bean.getDiscountLabel()));
			}
		}
	}
}
