/*
 * Shows a list of local images in which each entry is a map whose "image" value holds a drawable
 * resource id. getView reuses recycled rows through the ViewHolder kept in the row tag and sets
 * the image from that id.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvatia.shop2.R;

import java.util.List;
import java.util.Map;

/**
 * 类描述：展示的adapter
 */
public class FinderExhibitionAdapter extends BaseAdapter {

	private List<Map<String, Object>> dataList;
	Context context;
	
	public FinderExhibitionAdapter(Context context,List<Map<String, Object>> dataList) {
		this.context = context;
		this.dataList = dataList;
	}
	
	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Runs only for a fresh row; saving the holder in the tag lets recycled rows skip the
			// findViewById lookup.
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_finder_exhibition_details, null);
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.finder_exhibition_details_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The value is turned into a string and parsed back to an int, so it can be stored as an
		// Integer or as digit text; anything else throws NumberFormatException.
		viewHolder.image.setImageResource(Integer.parseInt(dataList.get(position).get("image").toString()));
		return convertView;
	}
	
	public static class ViewHolder{
		public ImageView image;
	}

}
