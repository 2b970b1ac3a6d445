/*
 * Binds seckill goods into selling-point rows with a rounded image, a name, two prices, a hot-sale
 * count and a row of tags. The second price view changes its text, colour and strikethrough with
 * VIP status. The tag row is rebuilt on every bind.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class SellingPointAdapter extends BaseRecyclerAdapter<DtosBean> {

	public SellingPointAdapter(Context context, List<DtosBean> data) {
		super(context, R.layout.adapter_sample_sellingpoint_assmble_good, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, DtosBean bean) {
		ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
		TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
		LinearLayout layout_mark = (LinearLayout) holder.getView(R.id.layout_mark);
		TextView tv_suggested_price = (TextView) holder.getView(R.id.tv_suggested_price);
		TextView tv_seconds_price = (TextView) holder.getView(R.id.tv_seconds_price);
		TextView tv_get = (TextView) holder.getView(R.id.tv_get);
		TextView tv_suggested_price_rmb = (TextView) holder.getView(R.id.tv_suggested_price_rmb);
		TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);
		TextView tv_sale_number = (TextView) holder.getView(R.id.tv_sale_number);

		ImageLoader2.loadRoundedImage(bean.getSecondsGoosImg(), 6, iv_image);
		tv_goods_name.setText(bean.getSecondsGoodName());
		tv_suggested_price.setText(bean.getSecondsPrice());
		tv_seconds_price.setText(bean.getSuggestedPrice());
		// The count is concatenated with the unit 件.
		tv_sale_number.setText(bean.getHotSaleNum()+"件");

		// VIP rows show 赚 with the commission price in #333333, without strikethrough. Other rows
		// show no prefix and the suggested price in #808080, struck through.
		if (UserPreferences.isVip()) {
			tv_get.setText("赚");
			tv_suggested_price_rmb.setTextColor(Color.parseColor("#333333"));
			tv_seconds_price.setTextColor(Color.parseColor("#333333"));
			tv_seconds_price.setText(bean.getCommissionPrice());
			// setFlags replaces the whole flag set. This drops any strikethrough a reused view
			// kept from a non-VIP bind, while anti-aliasing stays on.
			tv_seconds_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
		} else {
			tv_get.setText("");
			tv_suggested_price_rmb.setTextColor(Color.parseColor("#808080"));
			tv_seconds_price.setTextColor(Color.parseColor("#808080"));
			tv_seconds_price.setText(bean.getSuggestedPrice());
			// ANTI_ALIAS_FLAG is listed again because setFlags does not merge with the flags
			// already set.
			tv_seconds_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint
					.ANTI_ALIAS_FLAG);
		}


		// Cleared so reused rows don't keep earlier tags. Tags go in the same order as the other
		// adapters: self-operated, tag name, coupon, discount.
		layout_mark.removeAllViews();

		if (bean.getSoldType() == 1)//自营标签
		{
			// Every tag here gets the same numeric arguments. The first two tags use #FFFFFF text
			// with one drawable; the coupon and discount tags use #FF4000 text with another.
			layout_mark.addView(TagViewFactory.getInstance().createSizedTag(context, 13, 2, "自营",
					"#FFFFFF", 9, R.drawable.shape_mark_f31e10));
		}
		if (!TextUtils.isEmpty(bean.getTagName())) {
			layout_mark.addView(TagViewFactory.getInstance().createSizedTag(context, 13,2,bean
					.getTagName
					(), "#FFFFFF", 9, R.drawable.shape_mark_f31e10));
		}
		if (!TextUtils.isEmpty(bean.getTicketLabel())) {
			// Any non-empty ticket label yields a tag reading 券, not the label's own text.
			layout_mark.addView(TagViewFactory.getInstance().createSizedTag(context, 13,2,"券",
					"#FF4000", 9, R.drawable.shape_mark_border_ff5600));
		}
		if (!TextUtils.isEmpty(bean.getDiscountLabel())) {
			layout_mark.addView(TagViewFactory.getInstance().createSizedTag(context, 13,2,bean
					.getDiscountLabel(), "#FF4000", 9, R.drawable.shape_mark_border_ff5600));
		}
	}




}
