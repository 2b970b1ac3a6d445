/*
 * Binds seckill goods into sample-style rows: image, title, seckill price, a second price that
 * depends on VIP status, an optional quality label and tags. It then sets a state view and a
 * sold-out badge. The state comes from comparing the item's start and end times with the current
 * time, all read through one shared format. The badge comes from the item's sale share.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.RoundImageView;
import com.syvatia.shop2.customview.qincaoview.Assmble_Seckill_Good_list_itemView;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.GoodsTitleView;
import com.syvatia.shop2.customview.qincaoview.StrikeThroughTextView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeckillSampleAdapter extends BaseRecyclerAdapter<DtosBean> {
	/**
	 * Start and end times must match this pattern. If either fails to parse, the ParseException is
	 * caught with no action, and the state view keeps whatever state a reused holder last gave it.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public SeckillSampleAdapter(Context context, List<DtosBean> data) {
		super(context, R.layout.item_sample_good, data);
	}


	@Override
	protected void convert(BaseViewHolder holder, DtosBean bean) {
		RoundImageView goodsImg = (RoundImageView) holder.getView(R.id.sampleImg);

		goodsImg.setRadius(ScreenUtils.dp2px(context, 3.0F));

		ImageView sold_out=(ImageView)holder.getView(R.id.sample_sold_out_img);
		GoodsTitleView kindName = (GoodsTitleView) holder.getView(R.id.sampleName);
		LinearLayout sampleLogoLayout = (LinearLayout) holder.getView(R.id.sampleLogoLayout);
		CustomPriceView price = (CustomPriceView) holder.getView(R.id.samplePrice);

		ViewGroup.LayoutParams params = goodsImg.getLayoutParams();
		// Makes the image a square one third of the screen width, the same size as the other
		// sample rows.
		params.height = params.width = ScreenUtils.getScreenWidth(context) / 3;
		goodsImg.setLayoutParams(params);
		ImageLoader2.loadImage(bean.getSecondsGoosImg(), goodsImg);
		kindName.setContent(bean.getCountryImgUrl(), bean.getSecondsGoodName());
		holder.setText(R.id.sampleSecondName, bean.getSeckillTitle());

		price.setTextValue(bean.getSecondsPrice());
		StrikeThroughTextView suggestPrice = (StrikeThroughTextView) holder.getView(R.id
				.sampleSuggestPrice);
		// VIP users see the commission price; everyone else sees the suggested price struck
		// through.
		if (UserPreferences.isVip()) {
			suggestPrice.setVipCommissionPrice(bean.getCommissionPrice());
		} else {
			suggestPrice.setStrikePrice(bean.getSuggestedPrice());
		}
		TextView quality_name = (TextView) holder.getView(R.id.sample_quality_name);
		TextView new_customer = (TextView) holder.getView(R.id.sample_new_customer);
		// A null or empty quality name hides the label. Setting VISIBLE again restores a reused
		// view that an earlier item had hidden.
		if (TextUtils.isEmpty(bean.getQualityName())) {
			quality_name.setVisibility(View.GONE);
		} else {
			quality_name.setText(bean.getQualityName());
			quality_name.setVisibility(View.VISIBLE);
		}
		new_customer.setVisibility(View.GONE);
		// Cleared before adding because reused holders keep their earlier tags. Tags go in the
		// order self-operated, tag name, coupon (always the text 券), discount.
		sampleLogoLayout.removeAllViews();
		if (bean.getSoldType() == 1) {
			sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(context, "自营"));
		}
		if (!TextUtils.isEmpty(bean.getTagName())) {
			sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(context, bean
					.getTagName()));
		}
		if (!TextUtils.isEmpty(bean.getTicketLabel())) {
			sampleLogoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context, "券"));
		}
		if (!TextUtils.isEmpty(bean.getDiscountLabel())) {
			sampleLogoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context,
					bean.getDiscountLabel()));
		}
		Assmble_Seckill_Good_list_itemView kindView = (Assmble_Seckill_Good_list_itemView) holder.getView(R.id.kindView);
		kindView.setVisibility(View.VISIBLE);

		// compare start and end time with now to pick the seckill state
		try {
			// The current time is formatted and parsed back so it loses its milliseconds. It then
			// compares with the parsed start and end times at the same whole-second precision.
			String startDate = format.format(new Date());
			Date endTime = format.parse(bean.getEndTime());
			Date nowTime = format.parse(startDate);
			// leftTime1 is the milliseconds left until the end and leftTime2 the milliseconds
			// until the start. Each turns zero or negative once that moment is reached.
			long leftTime1 = endTime.getTime() - nowTime.getTime();
			Date startTime = format.parse(bean.getStartTime());
			long leftTime2 = startTime.getTime() - nowTime.getTime();
			// A start at or before now with the end still ahead means in progress. For example,
			// start 10:00:00, end 12:00:00 and now 11:00:00 give leftTime2 = -3600000 and
			// leftTime1 = 3600000. A future start means upcoming; anything else, including now
			// equal to the end, counts as ended.
			if (leftTime2 <= 0 && leftTime1 > 0) {
				kindView.setSeckillGoing(bean, "马上抢");
			} else if (leftTime2 > 0) {
				kindView.setSeckillReady("即将开抢");
			} else {
				kindView.setSeckillReady("已结束");
			}
		} catch (ParseException e) {

		}
		// The share is a fraction scaled to a percent and rounded. 0.995 gives 99.5, which rounds
		// to 100 and shows the badge; 0.994 gives 99 and hides it. This parse is outside the try,
		// so a null or non-numeric share throws out of convert.
		int saleShare= (int) Math.round(Double.parseDouble(bean.getSaleShare())*100);
		if (saleShare>=100){
			sold_out.setVisibility(View.VISIBLE);
		}else {
			sold_out.setVisibility(View.GONE);
		}



	}


}
