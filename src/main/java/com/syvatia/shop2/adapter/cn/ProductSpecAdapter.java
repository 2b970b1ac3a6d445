/*
 * Shows product spec strings in a grid. The single cell whose position equals selectedPosition is
 * drawn in white on a red background, and all others are drawn gray on a gray background.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;

import java.util.List;

/**
 * 商品规格
 */
public class ProductSpecAdapter extends BaseAdapter {
	Context context;
	List<String> specs;

	/**
	 * The value -1 matches no position, since positions start at 0, so nothing is highlighted
	 * until a selection is set.
	 */
	private int selectedPosition = -1;

	/**
	 * Only stores the index; the grid shows the new highlight after the caller triggers a redraw
	 * such as notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public ProductSpecAdapter(Context context, List<String> specs) {
		this.context = context;
		this.specs = specs;
	}

	@Override
	public int getCount() {
		return specs == null ? 0 : specs.size();
	}

	@Override
	public Object getItem(int position) {
		return specs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_pop_product_details, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.gridview_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches set color and background, so a recycled cell never keeps an earlier
		// highlight.
		if (selectedPosition == position) {
			holder.textView.setTextColor(context.getResources().getColor(R.color.white));
			holder.textView.setBackgroundResource(R.mipmap.product_color_red);
		} else {
			holder.textView.setTextColor(context.getResources().getColor(R.color.gray));
			holder.textView.setBackgroundResource(R.mipmap.product_color_gray);
		}

		holder.textView.setText(specs.get(position));

		return convertView;
	}

	public static class ViewHolder {
		public TextView textView;
	}
}
