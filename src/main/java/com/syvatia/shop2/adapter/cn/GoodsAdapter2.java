/*
 * Shows goods as cards, choosing view ids by viewType. Type 2 uses the grid ids and makes the
 * image a square sized to half the screen, and type 1 uses the list ids; the found views are
 * cached in a holder on the row. Each bind fills the minimum batch text with its unit, the image,
 * the name with a supply-type icon, a two-decimal price, an optional quality label, an optional
 * flag and a sales label. Tapping a card starts ProductActivity with the goods id and, for some
 * supply types, an extra object id.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.customview.cn.TimeTextView;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GoodsAdapter2 extends BaseAdapter {

	private Context context;
	private ArrayList<Goods> goods;
	private int layoutId;
	/**
	 * Always prints two decimals and at least one integer digit: 12.5 gives "12.50" and 0.456
	 * gives "0.46".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("######0.00");
	/**
	 * Only the values 1 and 2 select a set of view ids in getView.
	 */
	private int viewType ;

	public GoodsAdapter2(Context context,int layoutId, int viewtype , ArrayList<Goods> goods) {
		this.context = context;
		this.layoutId = layoutId;
		this.goods = goods;
		viewType = viewtype ;
	}

	public int getCount() {
		if (goods == null) {
			return 0;
		}

		return goods.size();
	}

	public Object getItem(int position) {
		return goods.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		GoodsViewHolder holder = null;
		MyImageView image = null;			//商品图片
		MyImageView flagImage = null;		//国旗
		ImageView countryImage = null;
		TextView addressText = null;		//销量标签
		TextView countText = null;			//起批
		PriceTextView priceText = null;		//价格
		MyTextView descriptionText = null;//商品名称
		TimeTextView timeText = null;		//时间
		TextView qualityText = null;		//质保期
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);

			// The view ids differ between the two layouts, so viewType must match the layout
			// passed to the constructor.
			if(viewType ==2) {
				image = (MyImageView) view.findViewById(R.id.home_recommend_gridview_image);
				flagImage = (MyImageView) view.findViewById(R.id.flag_imageView);

				countryImage = (ImageView) view.findViewById(R.id.imageView1);

				addressText = (TextView) view.findViewById(R.id.home_recommend_gridview_textaddress);
				priceText = (PriceTextView) view.findViewById(R.id.home_recommend_gridview_textprice);
				countText = (TextView) view.findViewById(R.id.home_recommend_gridview_textcount);
				descriptionText = (MyTextView) view.findViewById(R.id.home_recommend_description_text);
				Logger.logValue("qiso", viewType + "adapter");
				//商品图片改为正方形
				RelativeLayout.LayoutParams geti=(RelativeLayout.LayoutParams)image.getLayoutParams(); //取商品图片当前的布局参数
				// Width is half the screen minus 8dp, and the height copies it. On a 1080px-wide
				// screen at density 3, that gives 540 - 24 = 516px square.
				geti.width= ScreenUtils.getScreenWidth(context)/2- ScreenUtils.dp2px(context,8.0F);// 宽为屏幕一半减去8dp
				geti.height=geti.width;// 高与宽相同
				image.setLayoutParams(geti);
				timeText = (TimeTextView) view.findViewById(R.id.good_time);
				qualityText = (TextView) view.findViewById(R.id.quality_tv);
			}else if(viewType == 1){
				Logger.logValue("qiso", viewType + "adapter");
				image = (MyImageView) view.findViewById(R.id.goods_image);
				flagImage = (MyImageView) view.findViewById(R.id.flag_imageView);

				countryImage = (ImageView) view.findViewById(R.id.imageView1);

				addressText = (TextView) view.findViewById(R.id.goods_address);
				priceText = (PriceTextView) view.findViewById(R.id.goods_price);
				countText = (TextView) view.findViewById(R.id.goods_count);
				descriptionText = (MyTextView) view.findViewById(R.id.goods_description_text);
				timeText = (TimeTextView) view.findViewById(R.id.goods_timeText);
				qualityText = (TextView) view.findViewById(R.id.quality_tv);

			}

			holder = new GoodsViewHolder(image, flagImage, addressText, priceText, countText, descriptionText, countryImage,timeText,qualityText);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GoodsViewHolder) view.getTag();
			image = holder.image;
			flagImage = holder.flagImage;
			countryImage = holder.countryImage;
			addressText = holder.addressText;
			countText = holder.countText;
			priceText = holder.priceText;
			descriptionText = holder.descriptionText;
			timeText = holder.timeText;
			qualityText = holder.qualityText;
		}
		String singleUnit = null;
		// A null or empty unit falls back to "件". An exception here is caught and
		// singleUnit stays null.
		try {
			singleUnit = goods.get(position).getMeasurementUnit();
			if(TextUtils.isEmpty(singleUnit)){
				singleUnit="件";
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// The minimum batch count, the unit and a fixed suffix are joined, so 10 with no unit
		// becomes "10件起批".
		countText.setText(goods.get(position).getSingleMinNum()+singleUnit+"起批");
		ImageLoader2.loadImage(goods.get(position).getGoodsImg(), image);
		// The supply type string is parsed with a safe int parse to choose the tag icon placed
		// left of the name.
		descriptionText.setResImageLefttText(ProductTagUtils.getTagIconRes(NumberUtils.parseIntSafe(goods.get(position).getSupplyType())), goods.get(position).getGoodsName());
		String pricenuber = goods.get(position).getMinPrice();
		// The minimum price string is parsed as a double before formatting, so it must hold a
		// number.
		double priceDoule = Double.parseDouble(pricenuber);
		priceText.setPriceText(""+priceFormat.format(priceDoule));

		// Both branches set visibility so a recycled row does not keep the previous item's quality
		// label.
		if (TextUtils.isEmpty(goods.get(position).qualityName)) {
			qualityText.setVisibility(View.GONE);
		}
		else {
			qualityText.setVisibility(View.VISIBLE);
			qualityText.setText(goods.get(position).qualityName);
		}
		// The flag is loaded only when a country image URL exists; otherwise it is hidden for the
		// same recycling reason.
		if (!TextUtils.isEmpty(goods.get(position).countryImgUrl)) {
			flagImage.setVisibility(View.VISIBLE);
			ImageLoader2.loadImage(goods.get(position).countryImgUrl, flagImage);
		}
		else {
			flagImage.setVisibility(View.GONE);
		}
		// The sales label is built from the supply type, the sale count and the same unit used in
		// the batch text.
		addressText.setText(ProductTagUtils.getSalesLabel(goods.get(position).getSupplyType(), goods.get(position).getSaleNum(), singleUnit));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The listener captured its position at bind time. If the list has shrunk since
				// then, the click is only reported to analytics.
				if(goods.size() <= position) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				Intent intent = new Intent();
				intent.setClass(context, ProductActivity.class);
				intent.putExtra("Good_Id", goods.get(position).getGoodsId());
				// Type "3" adds groupBuyId, "4" adds SecondsId and "5" adds ActivitysId, each
				// carrying the goods' objectId. Other types send only Good_Id.
				if(goods.get(position).getSupplyType().equals("3")){
					intent.putExtra("groupBuyId", goods.get(position).getObjectId());
				}
				if(goods.get(position).getSupplyType().equals("4")){
					intent.putExtra("SecondsId", goods.get(position).getObjectId());
				}
				if(goods.get(position).getSupplyType().equals("5")){
					intent.putExtra("ActivitysId", goods.get(position).getObjectId());
				}
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		return view;
	}

	/**
	 * Views that one layout does not look up are stored as null.
	 */
	private final class GoodsViewHolder {
		//商品图片
		public MyImageView image;
		//国旗
		public MyImageView flagImage;
		public ImageView countryImage;
		//销量标签
		public TextView addressText;
		//起批
		public TextView countText;
		//价格
		public PriceTextView priceText;
		//商品名称
		public MyTextView descriptionText;
		//时间
		public TimeTextView timeText;
		//质保期
		public TextView qualityText;

		public GoodsViewHolder(MyImageView image, MyImageView flagImage, TextView addressText, PriceTextView priceText,
							   TextView countText, MyTextView descriptionText, ImageView countryImage,TimeTextView timeText,TextView qualityText) {
			this.image = image;
			this.flagImage = flagImage;
			this.countryImage = countryImage;
			this.addressText = addressText;
			this.countText = countText;
			this.priceText = priceText;
			this.descriptionText = descriptionText;
			this.timeText = timeText;
			this.qualityText = qualityText;
		}
	}

}
