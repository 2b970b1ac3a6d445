/*
 * Binds each SKU in a list to a row with a quantity stepper, a stock label, a price and warning
 * labels, and stores every quantity edit on the SKU object itself. The increase button, the
 * decrease button and the typed-quantity dialog each change sku.num, record the SKU in
 * selectedSkus by SKU id, and call notifyDataSetChanged. That call redraws the rows and then tells
 * the registered change listener. supplyType sets the purchase cap and whether price and stock are
 * shown, and mode sets when the unavailable label appears.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductFeatureSelectionActivity;
import com.syvatia.shop2.customview.cn.EditTextDialog;
import com.syvatia.shop2.customview.cn.MyPriceTextView;
import com.syvatia.shop2.model.cn.FeatureSelectionS_two;
import com.syvatia.shop2.utils.common.Constants2;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatureSelectionAdapter2 extends BaseAdapter {

	Context context;
	int mode;
	public String supplyType;
	List<FeatureSelectionS_two.SkuListBean> skuList;
	/**
	 * Keyed by SKU id, so a SKU edited many times appears once, and the map holds the same objects
	 * as skuList, so each entry's num is the latest value.
	 */
	HashMap<String,FeatureSelectionS_two.SkuListBean> selectedSkus = new HashMap<>();
	ProductFeatureSelectionActivity.SkuChangeListener changeListener;
	/**
	 * Cleared before every put, so it holds at most one entry: the row position and SKU of the
	 * latest increase or decrease click that changed state.
	 */
	private HashMap<Integer, FeatureSelectionS_two.SkuListBean> lastClicked = new HashMap<>();
	private int layoutId;

	//统一数量，为空时显示各SKU自己的数量
	private String quantityOverride;

	/**
	 * Only the list reference is kept, and quantities are edited in place on its elements, so the
	 * caller's list sees every change.
	 */
	public FeatureSelectionAdapter2(Context context, int layoutId, List<FeatureSelectionS_two.SkuListBean> skuList) {
		this.context = context;
		this.layoutId = layoutId;
		this.skuList = skuList;
	}

	/**
	 * A null list is shown as an empty list rather than failing.
	 */
	public int getCount() {
		if (skuList == null) {
			return 0;
		}

		return skuList.size();
	}

	public Object getItem(int position) {
		return skuList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Listeners are attached again on every bind because a recycled row would otherwise keep
	 * listeners that captured an earlier position and SKU.
	 */
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		View view = null;
		FeatureViewHolder holder = null;
		TextView footageText = null;
		TextView stockText = null;
		TextView countText = null;
		Button increaseButton = null;
		Button decreaseButton = null;
		TextView overLimitText = null;
		MyPriceTextView priceText = null;
		TextView unavailableText = null;

		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);

			footageText = (TextView) view.findViewById(R.id.feature_selection_footage_tv);
			stockText = (TextView) view.findViewById(R.id.feature_selection_product_footage_num_textViews);
			countText = (TextView) view.findViewById(R.id.feature_selection_product_footage_textView);
			increaseButton = (Button) view.findViewById(R.id.feature_selection_product_footage_count2);
			decreaseButton = (Button) view.findViewById(R.id.feature_selection_product_footage_count1);
			overLimitText = (TextView) view.findViewById(R.id.feature_selection_product_footage_noNum_textView);
			priceText = (MyPriceTextView) view.findViewById(R.id.pricnuber);
			unavailableText = (TextView) view.findViewById(R.id.feature_selection_product);

			holder = new FeatureViewHolder(footageText, stockText, countText, increaseButton, decreaseButton, overLimitText, priceText, unavailableText);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (FeatureViewHolder) view.getTag();
			footageText = holder.footageText;
			stockText = holder.stockText;
			countText = holder.countText;
			increaseButton = holder.increaseButton;
			decreaseButton = holder.decreaseButton;
			overLimitText = holder. overLimitText;
			priceText = holder.priceText;
			unavailableText = holder.unavailableText;
		}

		new ArrayList<>();
		new ArrayList<>();

		final FeatureSelectionS_two.SkuListBean sku = skuList.get(position);
		final int availableStock = sku.availableStock;
		// Mode 1 always shows the unavailable label. Mode 3 shows it only when a quantity is
		// chosen but below the minimum order: with moq 10, num 3 shows it, while num 0 and num 12
		// hide it. Each branch sets visibility because a recycled row may still have it visible.
		if(mode == 1){
			unavailableText.setVisibility(View.VISIBLE);
		}
		else if(mode == 3){
			int moq;
			FeatureSelectionS_two parent = sku.parent;
			// priceQuoteFlag 1 takes the minimum from the first tier of orderNumAndPrice, so that
			// list must be non-empty; otherwise the per-SKU minimum is used.
			if(parent.priceQuoteFlag == 1){
				moq = parent.orderNumAndPrice.get(0).orderNum;
			}else{
				moq = parent.orderNumAndPriceBySku.orderNum;
			}
			if(sku.num!=0 && sku.num < moq)
				unavailableText.setVisibility(View.VISIBLE);
			else
				unavailableText.setVisibility(View.GONE);
		}else{
			unavailableText.setVisibility(View.GONE);
		}

		increaseButton.setTag(position);
		increaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// An unavailable SKU ignores the click, but the click is still reported to the
				// analytics helper before returning.
				if(skuList.get(position).availableFlag == 0) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				int maxbuyNum = 0;
				// For supply types 3, 4, 5 and 7, the cap applies to the total across every SKU of
				// the same parent. With quota 5 and siblings at 2 and 3, the total 5 is not below
				// 5, so a toast is shown and num is unchanged. A quota of 0 or less means no cap.
				if(!TextUtils.isEmpty(supplyType) &&(supplyType.equals("5") || supplyType.equals("4") || supplyType.equals("3")|| supplyType.equals("7"))){
					if(supplyType.equals("4") || supplyType.equals("5")){
						maxbuyNum = sku.parent.seckillQuotaNumber;
					}else if(supplyType.equals("3")){
						maxbuyNum =  sku.parent.appGroupBuyFormat.getGroupBuyQuotaQty();
					}else {
						maxbuyNum = sku.parent.giftPackageFormat.getQuotaQty();
					}
					int buynum = 0;
					List<FeatureSelectionS_two.SkuListBean> arrays;
					arrays = sku.parent.skuList;
					for (FeatureSelectionS_two.SkuListBean skuListBean : arrays) {
						buynum = buynum + skuListBean.num;

					}
					if (maxbuyNum > 0) {
						if (buynum < maxbuyNum) {
							sku.num += 1;
						} else {
							ImageLoaderHelper.showToast("超过购买数量");
						}
					} else {
						sku.num += 1;
					}
				}else{

					sku.num += 1;
				}
				// The SKU is recorded and the list refreshed even when the cap refused the
				// increment.
				selectedSkus.put(sku.getSkuId(),sku);
				// The tag holds the position set at bind time, matching the captured position.
				int idx = (int)v.getTag();
				lastClicked.clear();
				lastClicked.put(idx,sku);
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		decreaseButton.setTag(position);
		decreaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if(skuList.get(position).availableFlag == 0) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// A quantity never goes below zero, and at zero nothing is recorded and no refresh
				// happens.
				if (sku.num > 0) {
					sku.num -= 1;
					selectedSkus.put(sku.getSkuId(),sku);
					int idx = (int)v.getTag();
					lastClicked.clear();
					lastClicked.put(idx,sku);
					notifyDataSetChanged();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		countText.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if(skuList.get(position).availableFlag == 0) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				EditTextDialog dialog = new EditTextDialog(context,true);
				dialog.setListener(new EditTextDialog.ConfirmListenerAdapter(){
					@Override
					public void onConfirm(String num) {
						// Empty input and negative numbers leave the quantity unchanged.
						if(num.equals("")){
							return;
						}else{
							int buynum = Integer.parseInt(num);
							if(buynum < 0){
								return;
							}
							int maxbuyNum = 0;
							if(!TextUtils.isEmpty(supplyType) &&(supplyType.equals("5") || supplyType.equals("4") || supplyType.equals("3")|| supplyType.equals("7"))){
								if(supplyType.equals("4") || supplyType.equals("5")){
									maxbuyNum = sku.parent.seckillQuotaNumber;
								}else if(supplyType.equals("3")){
									maxbuyNum =  sku.parent.appGroupBuyFormat.getGroupBuyQuotaQty();
								}else {
									maxbuyNum = sku.parent.giftPackageFormat.getQuotaQty();
								}
								// The typed value is checked against the quota alone, not added to
								// sibling quantities. With quota 5, typing 6 is refused and typing
								// 5 is accepted.
								if (maxbuyNum > 0 && buynum > maxbuyNum) {
									ImageLoaderHelper.showToast("不能大于限购数");
									return;
								}
							}
							// This path does not update lastClicked.
							sku.num = buynum;
							selectedSkus.put(sku.getSkuId(),sku);
							notifyDataSetChanged();
						}
					}
				});

				dialog.show();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// Both branches set the size label. The price view is left as it is when Constants2.count
		// is 1 or supplyType is empty.
		if (Constants2.count == 1){
			footageText.setText(skuList.get(position).size);
		} else {
			footageText.setText(skuList.get(position).size);
			if(!TextUtils.isEmpty(supplyType)){
				if(supplyType.equals("3") || supplyType.equals("4") || supplyType.equals("5")|| supplyType.equals("7")){
					priceText.setVisibility(View.GONE);
				}else{
					priceText.setVisibility(View.VISIBLE);
					priceText.setPriceText(NumberUtils.formatPrice(skuList.get(position).price));

				}
			}
		}
		// Supply type 7 hides the stock label; every other type shows the available stock.
		if(!TextUtils.isEmpty(supplyType) && supplyType.equals("7")){
			stockText.setVisibility(View.GONE);
		}else {
			stockText.setVisibility(View.VISIBLE);
			stockText.setText("库存:"+availableStock);
		}
		countText.setText(""+   skuList.get(position).num);
		//商品数量大于库存时变色
		if (Integer.parseInt(countText.getText().toString())>availableStock){
			countText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
			if("7".equals(supplyType)){
				overLimitText.setVisibility(View.GONE);
			}else{
				overLimitText.setVisibility(View.VISIBLE);
			}
		}else{
			countText.setTextColor(context.getResources().getColor(R.color.color_333333));
			overLimitText.setVisibility(View.GONE);
		}
		// An unavailable SKU forces the label visible with its own text, overriding the mode logic
		// above.
		if(skuList.get(position).availableFlag == 0){
			unavailableText.setVisibility(View.VISIBLE);
			unavailableText.setText("不可售");
		}

		if (quantityOverride==null) {
			// 从0开始
			int defaultQuantity = 0;
			countText.setText(""+ (defaultQuantity+sku.num));
		} else {
			// The override is written into each SKU's num even when negative, but a negative value
			// is displayed as 0. The over-limit check then uses the displayed value and has no
			// type 7 exception: an override of "-2" sets num to -2 and shows "0".
			int priceQuantity = Integer.parseInt(quantityOverride);
			if(priceQuantity>= 0){
				skuList.get(position).num = priceQuantity;
				countText.setText(""+priceQuantity);
			}else{
				skuList.get(position).num = priceQuantity;
				countText.setText("0");
			}

			if (Integer.parseInt(countText.getText().toString()) > availableStock) {
				overLimitText.setVisibility(View.VISIBLE);
			} else {
				overLimitText. setVisibility(View.GONE);
			}
		}

		return view;
	}

	/**
	 * Every refresh, including those from row clicks, is followed by the listener callback, so the
	 * listener sees each quantity change.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if(changeListener != null){
			changeListener.onChanged();
		}
	}

	/**
	 * Read only in getView, so a new mode shows after the next refresh; this setter does not
	 * trigger one.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Unavailable SKUs are forced to 0 and every SKU is added to selectedSkus. The list is not
	 * refreshed here, so the caller must call notifyDataSetChanged.
	 */
	public void setQuantityForAll(String quantStr) {
		int quant = Integer.valueOf(quantStr);
		for(FeatureSelectionS_two.SkuListBean sku:skuList){
			if(sku.availableFlag == 0)
				sku.num = 0;
			else
				sku.num = quant;
			selectedSkus.put(sku.getSkuId(),sku);
		}
	}

	/**
	 * Returns the live map, so later edits in the adapter show up in it.
	 */
	public HashMap<String,FeatureSelectionS_two.SkuListBean> getSelectedSkus() {
		return selectedSkus;
	}

	public void setChangeListener(ProductFeatureSelectionActivity.SkuChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	private final class FeatureViewHolder {

		public TextView footageText;
		public TextView stockText;
		public TextView countText;
		public Button increaseButton;
		public Button decreaseButton;
		public TextView overLimitText;
		public MyPriceTextView priceText;
		public TextView unavailableText;
		public FeatureViewHolder(TextView footageText,TextView stockText,TextView countText,Button increaseButton,Button decreaseButton,TextView overLimitText,MyPriceTextView priceText,TextView unavailableText) {
			this.footageText = footageText;
			this.stockText = stockText;
			this.countText = countText;
			this.increaseButton = increaseButton;
			this.decreaseButton = decreaseButton;
			this.overLimitText = overLimitText;
			this.priceText = priceText;
			this.unavailableText = unavailableText;
		}
	}
	/**
	 * Takes effect at the next bind or click; no refresh is triggered.
	 */
	public void setSupplyType(String supplyType){
		this.supplyType = supplyType;
	}

}
