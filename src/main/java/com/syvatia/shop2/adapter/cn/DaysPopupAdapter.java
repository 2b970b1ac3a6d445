/*
 * Backs a popup list of day options, each row showing a map's "text" entry with a check mark on
 * the one selected row. Callers choose the marked row through setSelectedIndex, and getView
 * compares each position against it.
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

import java.util.List;
import java.util.Map;

public class DaysPopupAdapter extends BaseAdapter {
	private List<Map<String, Object>> days;
	/**
	 * -1 matches no position, so no row is marked until a selection is made.
	 */
	private int selectedIndex = -1;
	Context context;

	public DaysPopupAdapter(Context context, List<Map<String, Object>> days) {
		this.context = context;
		this.days = days;
	}

	/**
	 * This does not refresh the list by itself; the caller must call notifyDataSetChanged for
	 * visible rows to update their marks.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		if(days==null){
    		return 0;
    	}
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DaysViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_orders_management_popw, null);

			viewHolder = new DaysViewHolder();
			viewHolder.dayText = (TextView) convertView.findViewById(R.id.orders_management_popw_days);
			viewHolder.flagImage = (ImageView) convertView.findViewById(R.id.orders_management_popw_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DaysViewHolder) convertView.getTag();
		}

		// The mark is set both ways on every bind so that a recycled row does not keep the mark
		// from its earlier position.
		if (selectedIndex == position) {
			viewHolder.flagImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.flagImage.setVisibility(View.GONE);
		}

		// Each map must hold a non-null "text" value; a missing key makes toString throw
		// NullPointerException.
		viewHolder.dayText.setText(days.get(position).get("text").toString());
		return convertView;
	}

	public static class DaysViewHolder {
		public TextView dayText;
		private ImageView flagImage;
	}

}
