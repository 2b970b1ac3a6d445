/*
 * Shows a list of brands, one row each, with the brand's logo, name and info above up to two
 * product cards, and opens other screens when those parts are tapped. The hosting list calls
 * getCount and then getView for each visible position. getView reuses row views through
 * BrandFingerViewHolder, which is stored in the row's tag. It fills the header from
 * BrandFingerpost and then picks a layout by the size of the products list: none, one, or two or
 * more. The click listeners read the shared brands list at tap time by the position captured when
 * the row was bound.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.List_InformationGoodsActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.model.cn.BrandFingerpost;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BrandFingerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The adapter keeps the caller's list by reference, so items added or removed by the caller
	 * show up here once the list is refreshed.
	 */
	private List<BrandFingerpost> brands;

	public BrandFingerAdapter(Context context, List<BrandFingerpost> brands) {
		this.context = context;
		this.brands = brands;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView, which index brands directly, are
		// only reached while the list is non-null.
		if(brands==null){
    		return 0;
    	}
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a brand if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BrandFingerViewHolder viewHolder = null;
		// Views are inflated and looked up only for a new row; a recycled row gets its holder back
		// from the tag and skips every findViewById call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_brand_finger_item, null);
			viewHolder = new BrandFingerViewHolder();
			viewHolder.leftFlagImage = (MyImageView) convertView.findViewById(R.id.left_flag_imageView);
			viewHolder.rightFlagImage = (MyImageView) convertView.findViewById(R.id.right_flag_imageView);
			viewHolder.brandImage = (MyImageView) convertView.findViewById(R.id.brand_finger_item_MyImageView);
			viewHolder.brandName = (TextView) convertView.findViewById(R.id.brand_finger_item_name);
			viewHolder.brandInfo = (TextView) convertView.findViewById(R.id.brand_finger_item_describe_rl_name);
			viewHolder.leftGoodsImage = (MyImageView) convertView.findViewById(R.id.brand_finger_item_left_MyImageView);
			viewHolder.leftDescribe = (MyTextView) convertView.findViewById(R.id.brand_finger_item_left_describe);
			viewHolder.leftNum = (TextView) convertView.findViewById(R.id.brand_finger_item_left_num);
			viewHolder.leftPrice = (PriceTextView) convertView.findViewById(R.id.brand_finger_item_left_price);
			viewHolder.leftSalesVolume = (TextView) convertView.findViewById(R.id.brand_finger_item_left_sales_volume);
			viewHolder.rightGoodsImage = (MyImageView) convertView.findViewById(R.id.brand_finger_item_right_MyImageView);
			viewHolder.rightDescribe = (MyTextView) convertView.findViewById(R.id.brand_finger_item_right_describe);
			viewHolder.rightNum = (TextView) convertView.findViewById(R.id.brand_finger_item_right_num);
			viewHolder.rightPrice = (PriceTextView) convertView.findViewById(R.id.brand_finger_item_right_price);
			viewHolder.rightSalesVolume = (TextView) convertView.findViewById(R.id.brand_finger_item_right_sales_volume);
			viewHolder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.brand_finger_item_left);
			viewHolder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.brand_finger_item_right);
			viewHolder.productsLayout = (LinearLayout) convertView.findViewById(R.id.brand_finger_ll);
			viewHolder.logoLayout = (LinearLayout) convertView.findViewById(R.id.brand_finger_logo_ll);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BrandFingerViewHolder) convertView.getTag();
		}
		// The header fields are rewritten on every bind because a recycled row still shows the
		// brand it last held.
		ImageLoader2.loadImage(brands.get(position).brandLogo, viewHolder.brandImage);
		viewHolder.brandName.setText(brands.get(position).brandName);
		viewHolder.brandInfo.setText(brands.get(position).brandInfo);
		// Visibility is set in both directions for the same reason: a row that once hid its cards
		// would otherwise keep them hidden for a brand that has products.
		if(brands.get(position).products==null||brands.get(position).products.isEmpty()){
			viewHolder.leftLayout.setVisibility(View.GONE);
			viewHolder.rightLayout.setVisibility(View.GONE);
			viewHolder.productsLayout.setVisibility(View.GONE);
		}else{
			viewHolder.leftLayout.setVisibility(View.VISIBLE);
			viewHolder.rightLayout.setVisibility(View.VISIBLE);
			viewHolder.productsLayout.setVisibility(View.VISIBLE);
		}
		// With exactly one product, only the left card is filled, and the right card is hidden
		// again after the block above made it visible.
		if(brands.get(position).products!=null&&brands.get(position).products.size()==1){
			viewHolder.rightLayout.setVisibility(View.GONE);
			// The flag appears only when the country image URL is non-empty; otherwise it is
			// hidden so a flag from a recycled row does not stay on screen.
			if(!TextUtils.isEmpty(brands.get(position).products.get(0).countryImgUrl)) {
				viewHolder.leftFlagImage.setVisibility(View.VISIBLE);
				ImageLoader2.loadImage(brands.get(position).products.get(0).countryImgUrl, viewHolder.leftFlagImage);
			}else {
				viewHolder.leftFlagImage.setVisibility(View.GONE);
			}
			ImageLoader2.loadImage(brands.get(position).products.get(0).getGoodsImg(),viewHolder.leftGoodsImage);
			// The supply type is parsed to an int to pick the tag icon shown before the goods
			// name, then turned back into a string for the sales label.
			int leftSupplyType = NumberUtils.parseIntSafe(brands.get(position).products.get(0).getSupplyType());
			String leftGoodsName = brands.get(position).products.get(0).getGoodsName();
			viewHolder.leftDescribe.setResImageLefttText(ProductTagUtils.getTagIconRes(leftSupplyType) , leftGoodsName);
			String info = ProductTagUtils.getSalesLabel("" + leftSupplyType,brands.get(position).products.get(0).getSaleNum() ,brands.get(position).products.get(0).getMeasurementUnit());
			viewHolder.leftSalesVolume.setText(info );
			// The count and unit are joined with no space, so for example a count of 10 and a unit
			// of kg show "10kg起批".
			viewHolder.leftNum.setText(brands.get(position).products.get(0).getSingleMinNum()+brands.get(position).products.get(0).getMeasurementUnit()+"起批");
			// A missing or empty price hides the price view with INVISIBLE, which keeps its space
			// in the layout, and shows a toast. A non-numeric price string makes
			// Double.parseDouble throw NumberFormatException.
			if (brands.get(position).products.get(0).getMinPrice() != null && !brands.get(position).products.get(0).getMinPrice().isEmpty()) {
				String price = NumberUtils.formatPrice(Double.parseDouble(brands.get(position).products.get(0).getMinPrice()));
				viewHolder.leftPrice.setVisibility(View.VISIBLE);
				viewHolder.leftPrice.setPriceText(price);
			} else {
				viewHolder.leftPrice.setVisibility(View.INVISIBLE);
				ImageLoaderHelper.showToast("价格为空");
			}
		}else if(brands.get(position).products!=null){
			// Each pass writes the same first and second products into the two cards, so the
			// screen ends up as it would after a single pass.
			for (int i = 0; i < brands.get(position).products.size(); i++) {
				if(!TextUtils.isEmpty(brands.get(position).products.get(0).countryImgUrl)) {
					viewHolder.leftFlagImage.setVisibility(View.VISIBLE);
					ImageLoader2.loadImage(brands.get(position).products.get(0).countryImgUrl, viewHolder.leftFlagImage);
				}else {
					viewHolder.leftFlagImage.setVisibility(View.GONE);
				}
				ImageLoader2.loadImage(brands.get(position).products.get(0).getGoodsImg(),viewHolder.leftGoodsImage);
				String leftSupplyType = brands.get(position).products.get(0).getSupplyType();
				String leftGoodsName = brands.get(position).products.get(0).getGoodsName();
				viewHolder.leftDescribe.setResImageLefttText(ProductTagUtils.getTagIconRes(NumberUtils.parseIntSafe(leftSupplyType)) , leftGoodsName);
				// Unlike the single-product case, a space separates the count and the unit here,
				// so 10 and kg show "10 kg起批".
				viewHolder.leftNum.setText(brands.get(position).products.get(0).getSingleMinNum()+" "+brands.get(position).products.get(0).getMeasurementUnit()+"起批");
				if (brands.get(position).products.get(0).getMinPrice() != null && !brands.get(position).products.get(0).getMinPrice().isEmpty()) {
					String price = NumberUtils.formatPrice(Double.parseDouble(brands.get(position).products.get(0).getMinPrice()));
					viewHolder.leftPrice.setVisibility(View.VISIBLE);
					viewHolder.leftPrice.setPriceText(price);
				} else {
					viewHolder.leftPrice.setVisibility(View.INVISIBLE);
					ImageLoaderHelper.showToast("价格为空");
				}
				String info = ProductTagUtils.getSalesLabel(leftSupplyType,brands.get(position).products.get(0).getSaleNum() ,brands.get(position).products.get(0).getMeasurementUnit());
				viewHolder.leftSalesVolume.setText(info);
				
				// The right card follows the same flag, image, tag, minimum-quantity, price and
				// sales rules as the left card, but uses the second product.
				if(!TextUtils.isEmpty(brands.get(position).products.get(1).countryImgUrl)) {
					viewHolder.rightFlagImage.setVisibility(View.VISIBLE);
					ImageLoader2.loadImage(brands.get(position).products.get(1).countryImgUrl, viewHolder.rightFlagImage);
				}else {
					viewHolder.rightFlagImage.setVisibility(View.GONE);
				}
				ImageLoader2.loadImage(brands.get(position).products.get(1).getGoodsImg(),viewHolder.rightGoodsImage);
				String rightSupplyType =brands.get(position).products.get(1).getSupplyType();
				String rightGoodsName = brands.get(position).products.get(1).getGoodsName();
				viewHolder.rightDescribe.setResImageLefttText(ProductTagUtils.getTagIconRes(NumberUtils.parseIntSafe(rightSupplyType)), rightGoodsName);
				viewHolder.rightNum.setText(brands.get(position).products.get(1).getSingleMinNum()+" "+brands.get(position).products.get(1).getMeasurementUnit()+"起批");
				if (brands.get(position).products.get(1).getMinPrice() != null && !brands.get(position).products.get(1).getMinPrice().isEmpty()) {
					String price = NumberUtils.formatPrice(Double.parseDouble(brands.get(position).products.get(1).getMinPrice()));
					viewHolder.rightPrice.setVisibility(View.VISIBLE);
					viewHolder.rightPrice.setPriceText(price);
				} else {
					viewHolder.rightPrice.setVisibility(View.INVISIBLE);
					ImageLoaderHelper.showToast("价格为空");
				}
				String info2 = ProductTagUtils.getSalesLabel(rightSupplyType,brands.get(position).products.get(1).getSaleNum() ,brands.get(position).products.get(1).getMeasurementUnit());
				viewHolder.rightSalesVolume.setText(info2);
			}
		}
		// Listeners are set again on every bind so that a recycled row opens the brand or product
		// now at this position, not the one it showed before.
		viewHolder.logoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, List_InformationGoodsActivity.class);
				// Kind_IfBrand is given the literal text "brandCompanyId", and Kind_Id carries the
				// brand's actual company id.
				intent.putExtra("Kind_IfBrand", "brandCompanyId");
				intent.putExtra("Kind_Id", brands.get(position).brandCompanyId);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is not
				// an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// The left card can only be tapped while it is visible, which requires at least one
		// product, so products.get(0) exists when the tap happens.
		viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ProductActivity.class);
				intent.putExtra("Good_Id", brands.get(position).products.get(0).getGoodsId());
				// Supply types "3", "4" and "5" each add the product's objectId under a different
				// extra key; any other type sends only Good_Id. A null supply type makes equals
				// throw.
				if(brands.get(position).products.get(0).getSupplyType().equals("3")){
					intent.putExtra("groupBuyId",brands.get(position).products.get(0).getObjectId());
				}
				if(brands.get(position).products.get(0).getSupplyType().equals("4")){
					intent.putExtra("SecondsId",brands.get(position).products.get(0).getObjectId());
				}
				if(brands.get(position).products.get(0).getSupplyType().equals("5")){
					intent.putExtra("ActivitysId",brands.get(position).products.get(0).getObjectId());
				}
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// The right card is visible only when there are two or more products, so products.get(1)
		// exists whenever it can be tapped.
		viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ProductActivity.class);
				intent.putExtra("Good_Id", brands.get(position).products.get(1).getGoodsId());
				if(brands.get(position).products.get(1).getSupplyType().equals("3")){
					intent.putExtra("groupBuyId",brands.get(position).products.get(1).getObjectId());
				}
				if(brands.get(position).products.get(1).getSupplyType().equals("4")){
					intent.putExtra("SecondsId",brands.get(position).products.get(1).getObjectId());
				}
				if(brands.get(position).products.get(1).getSupplyType().equals("5")){
					intent.putExtra("ActivitysId",brands.get(position).products.get(1).getObjectId());
				}
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return convertView;
	}

	/**
	 * Holds the views looked up once per inflated row, so they can be reused on every later bind
	 * of that row.
	 */
	public static class BrandFingerViewHolder {
		public MyImageView leftFlagImage;
		public MyImageView rightFlagImage;
		public MyImageView brandImage;
		public TextView brandName;
		public TextView brandInfo;
		public MyImageView leftGoodsImage;
		public MyTextView leftDescribe;
		public TextView leftNum;
		public PriceTextView leftPrice;
		public TextView leftSalesVolume;
		public MyImageView rightGoodsImage;
		public MyTextView rightDescribe;
		public TextView rightNum;
		public PriceTextView rightPrice;
		public TextView rightSalesVolume;
		public RelativeLayout leftLayout;
		public RelativeLayout rightLayout;
		
		public LinearLayout productsLayout;
		public LinearLayout logoLayout;
	}
}
