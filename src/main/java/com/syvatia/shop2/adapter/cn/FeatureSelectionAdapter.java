/*
 * Lists the SKU options of a product, marking one selected row and showing a chosen quantity badge
 * per row. Quantities live in selectCounts, keyed by row position. putSelectCount writes any row,
 * while putSimpleCount writes the current selectedIndex, so setSelectedIndex must run first to
 * target the right row. getView reads both to choose the background, text color and badge. Changes
 * appear only after the caller triggers a redraw, since none of these methods does so.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductFeatureSelectionActivity;
import com.syvatia.shop2.model.cn.FeatureSelectionS_two;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureSelectionAdapter extends BaseAdapter {
	private Context context;
	private List<FeatureSelectionS_two.SkuListBean> skuList;

	/**
	 * selectedIndex starts at 0, so the first row is highlighted until setSelectedIndex is called.
	 */
	private int layoutId, selectedIndex = 0;

	/**
	 * Maps a row position to its chosen quantity. In getView a missing entry is treated the same
	 * as zero.
	 */
	private Map<Integer, Integer> selectCounts = new HashMap<Integer, Integer>();



	public FeatureSelectionAdapter(
			Context context,
			ProductFeatureSelectionActivity productFeatureSelectionActivity,
			int layoutId,
			List<FeatureSelectionS_two.SkuListBean> skuList,
			List<FeatureSelectionS_two.SkuListBean> skuList1,
			Map<String, String> skuMap) {
		this.context = context;
		this.layoutId = layoutId;
		// Keeps the caller's list reference, so the position keys in selectCounts follow that
		// list's order.
		this.skuList = skuList;

	}

	public void putSelectCount(int i,int count){
		selectCounts.put(i, count);
		
		String selectcount = "selectCountcount="+i+" ,"+count;
	}

	public void putSimpleCount(int count ){
		
		String simpselectcount="simpselectcount="+count;
		selectCounts.put(selectedIndex, count);

	}
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return (skuList == null) ? 0 : skuList.size();
	}

	@Override
	public Object getItem(int position) {
		return skuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameView;
		TextView countView;
		FrameLayout backgroundLayout;

		// A new row caches its three views in a FeatureViewHolder tag, and a recycled row takes
		// them back from that tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context)
					.inflate(layoutId, null);
			nameView = (TextView) convertView
					.findViewById(R.id.product_feature_selection_item_textView);
			backgroundLayout = (FrameLayout) convertView
					.findViewById(R.id.product_feature_selection_item_ll);
			countView = (TextView) convertView
					.findViewById(R.id.numinfo);

			convertView.setTag(new FeatureViewHolder(nameView, countView, backgroundLayout));
		} else {
			FeatureViewHolder holder = (FeatureViewHolder) convertView.getTag();

			nameView = holder.nameView;
			countView = holder.countView;
			backgroundLayout = holder.backgroundLayout;
		}
		// The badge shows only for a positive count. For example, a stored 0 hides it just as a
		// missing entry does.
		if(selectCounts.containsKey(position) && selectCounts.get(position) > 0){
			countView.setVisibility(View.VISIBLE);
			countView.setText(String.valueOf(selectCounts.get(position)));
			
			String selectproductadat ="selectproductadat="+String.valueOf(selectCounts.get(position));


		}else {
			countView.setVisibility(View.GONE);
		}
		// The selected row gets the selector background with white text. Other rows get the
		// highlight background when their count is positive, for example 3, and the plain color
		// otherwise. Every branch sets the background and the color because recycled views keep
		// the previous row's look.
		if (position == selectedIndex) {
			nameView.setBackgroundResource(R.drawable.selector_prduct_background_listview);
				nameView.setTextColor(context.getResources().getColor(R.color.white));
			nameView.setSelected(true);

		} else {
			nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
			nameView.setSelected(false);

			String myselectCount = "myselectCount="+String.valueOf(selectCounts.get(position));
			String num = "myselectCountnum="+skuList.get(position).num;
			if(selectCounts.containsKey(position) && selectCounts.get(position) > 0){
				nameView.setBackgroundResource(R.drawable.feature_select_005866_in_white);//已选数量大于0时改背景色
				nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
			}else {
				nameView.setBackgroundResource(R.color.gicolor);
			}
		}
		nameView.setText(skuList.get(position).colors);
		return convertView;
	}

	/**
	 * The index must already have an entry from putSelectCount or putSimpleCount, because the
	 * stored Integer is unboxed to int.
	 */
	public int getSelectCount(int index){
		return selectCounts.get(index);
	}

	/**
	 * 使用viewholder方式,不用每次都重新读取布局文件
	 */
	private final class FeatureViewHolder {
		public TextView nameView;
		public FrameLayout backgroundLayout;
		public TextView countView;

		public FeatureViewHolder(TextView nameView, TextView countView, FrameLayout layout) {
			this.nameView = nameView;
			this.backgroundLayout = layout;
			this.countView = countView;

		}
	}
}
