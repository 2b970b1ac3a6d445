/*
 * Lists goods with a row layout chosen by the caller. Each row shows the image, description and
 * minimum price, plus a sales and minimum-order line whose look depends on the supply type "1",
 * "2" or "3". Every row gets a click listener that opens ProductActivity with the goods id and
 * then reports the click to the analytics helper. The goods list is held by reference from the
 * constructor.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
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
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.customview.cn.TimeTextView;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 类的作用:接收商品列表 实体- 普通
 */
public class GoodsAdapter3 extends BaseAdapter {

	private Context context;//运行上下文
	/**
	 * Inflated for every row, so it must contain every view id looked up in getView.
	 */
	private int layoutId;
	private ArrayList<Goods> goodsList;//商品信息集合
	/**
	 * Formats prices with two decimals and at least one integer digit; for example, 12.5 becomes
	 * "12.50" and 0.3 becomes "0.30".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("######0.00");

	public GoodsAdapter3(Context context, int layoutId, ArrayList<Goods> goodsList) {
		super();
		this.context = context;
		this.layoutId = layoutId;
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		if (goodsList == null) {
			return 0;
		} else {
			return goodsList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the seven row views passed to its constructor and is stored as the row's tag.
	 */
	private final class GoodsViewHolder {

		public MyImageView productImage;

		public TextView addressView;

		public PriceTextView priceView;

		public TextView countView;

		public TextView descView;

		public ImageView iconView;

		public TimeTextView timeView;

		public GoodsViewHolder(MyImageView productImage, TextView addressView, PriceTextView priceView, TextView countView, TextView descView, ImageView iconView, TimeTextView timeView) {
			super();
			this.productImage = productImage;
			this.iconView = iconView;
			this.timeView = timeView;
			this.addressView = addressView;
			this.countView = countView;
			this.priceView = priceView;
			this.descView = descView;
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
			holder = new GoodsViewHolder((MyImageView) view.findViewById(R.id.home_recommend_gridview_image), (TextView) view.findViewById(R.id.home_recommend_gridview_textaddress), (PriceTextView) view.findViewById(R.id.home_recommend_gridview_textprice), (TextView) view.findViewById(R.id.home_recommend_gridview_textcount), (TextView) view.findViewById(R.id.home_recommend_description_text), (ImageView) view.findViewById(R.id.imageView1), (TimeTextView) view.findViewById(R.id.good_time));
			// Makes the image square at half the screen width, so a 1080 px wide screen gives 540
			// x 540. This runs once per inflated view, and the cast requires the image's parent to
			// be a RelativeLayout.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.productImage.getLayoutParams();
			lp.height = ScreenUtils.getScreenWidth(context) / 2;
			lp.width = ScreenUtils.getScreenWidth(context) / 2;
			holder.productImage.setLayoutParams(lp);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GoodsViewHolder) view.getTag();
		}
		// An empty unit falls back to "件" for the minimum-order text; a null unit throws, since
		// equals is called on it.
		String measurementunit = goodsList.get(position).getMeasurementUnit();
		if (measurementunit.equals("")) {
			measurementunit = "件";
		}
		// getMinprice must hold a parseable number, or parseDouble throws.
		double minPrice = Double.parseDouble(goodsList.get(position).getMinprice());
		holder.descView.setText(goodsList.get(position).getDetailDescriptionText());
		holder.priceView.setPriceText("" + priceFormat.format(minPrice));
		ImageLoader2.loadImage(goodsList.get(position).getGoodImg1(), holder.productImage);
		// Type "1" shows the sale count from getSaleNum and hides both the icon and the time view;
		// the other branches leave the time view as the recycled row had it.
		if (goodsList.get(position).getSupplyType().equals("1")) {

			holder.addressView.setText("销量" + goodsList.get(position).getSaleNum());
			holder.countView.setText(goodsList.get(position).getSingleMinNum() + measurementunit + "起订");
			holder.iconView.setVisibility(View.GONE);
			holder.addressView.setVisibility(View.VISIBLE);
			holder.timeView.setVisibility(View.GONE);
		} else if (goodsList.get(position).getSupplyType().equals("2")) {

			// A null or empty ordered quantity is shown as "销量0".
			String num = goodsList.get(position).getQuantityOrdered();
			if (num == null || num.equals("")) {
				holder.addressView.setText("销量0");
			} else {
				holder.addressView.setText("销量" + num);
			}
			holder.countView.setText(goodsList.get(position).getSingleMinNum() + measurementunit + "起订");
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(R.mipmap.nav_icon_reservations_nor);
			// INVISIBLE hides the sales text for type "2" but keeps its space in the layout.
			holder.addressView.setVisibility(View.INVISIBLE);
		} else if (goodsList.get(position).getSupplyType().equals("3")) {

			String num = goodsList.get(position).getQuantityOrdered();
			if (num == null || num.equals("")) {
				holder.addressView.setText("销量0");
			} else {
				holder.addressView.setText("销量" + num);
			}
			holder.countView.setText(goodsList.get(position).getSingleMinNum() + measurementunit + "起订");
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(R.mipmap.nav_icon_group_nor);
			holder.addressView.setVisibility(View.VISIBLE);

		}
		// A new listener replaces the old one on each bind, so the captured position always
		// matches the row currently shown.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent pIntent = new Intent();
				// Types "1" to "3" all lead to ProductActivity; any other type leaves the intent
				// without a component, and the check below then skips startActivity.
				if (goodsList.get(position).getSupplyType().equals("1")) {
					pIntent.setClass(context, ProductActivity.class);
				}
				if (goodsList.get(position).getSupplyType().equals("2")) {
					pIntent.setClass(context, ProductActivity.class);
				}
				if (goodsList.get(position).getSupplyType().equals("3")) {
					pIntent.setClass(context, ProductActivity.class);
				}
				pIntent.putExtra("Good_Id", goodsList.get(position).getGoodsId());
				if (pIntent.getComponent() != null) {
					context.startActivity(pIntent);
				}
				// The click is reported whether or not an activity was started.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		return view;
	}

}
