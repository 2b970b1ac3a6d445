/*
 * Shows business categories in a grid, each cell with its category name and a checkbox image. At
 * most one cell is marked. The adapter keeps a single selected index, set through
 * setSelectedPosition. getView compares each position with it to choose between the selected and
 * normal checkbox images.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.PrimaryBusiness;

import java.util.List;

public class PrimaryBusinessAdapter  extends BaseAdapter {
	Context context;
	private List<PrimaryBusiness> items;
	/**
	 * Starts at -1, so no category is checked until a position is set.
	 */
	private int selectedPosition = -1;
	/**
	 * This only records the index; the grid changes once the adapter is asked to redraw.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public PrimaryBusinessAdapter(Context context, List<PrimaryBusiness> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PrimaryBusinessViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_primary_business, null);

			viewHolder = new PrimaryBusinessViewHolder();
			viewHolder.labelText = (TextView) convertView.findViewById(R.id.chose_category);
			viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.chose_checkbox);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PrimaryBusinessViewHolder) convertView.getTag();
		}

		viewHolder.labelText.setText(items.get(position).getCategoryName());
		// Each bind picks one of the two images, so a recycled cell cannot keep a stale check.
		if (selectedPosition == position) {
			viewHolder.checkImage.setImageResource(R.mipmap.check_btn_sel_business);
		} else {
			viewHolder.checkImage.setImageResource(R.mipmap.check_btn_nor_business);
		}
		return convertView;
	}

	public static class PrimaryBusinessViewHolder {
		public TextView labelText;
		public ImageView checkImage;

	}

}
