/*
 * Feeds a list view with search suggestions, showing each SearchBean's category name in a
 * search_box_item row.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.SearchBean;

import java.util.List;

public class SearchWordAdapter extends BaseAdapter {

	private List<SearchBean> words;

	private Context context;


	public SearchWordAdapter(Context context,List<SearchBean> list){
		this.words = list;
		this.context= context;

	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return (words == null)?0:words.size();
	}

	@Override
	public Object getItem(int position) {			
		return words.get(position);
	}

	@Override
	public long getItemId(int position) {			
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameView;
		// A new row stores its single TextView directly as the tag, so recycled rows skip
		// findViewById.
		if (null == convertView) {

			convertView = LayoutInflater.from(context).inflate(R.layout.search_box_item, null);
			nameView = (TextView) convertView.findViewById(R.id.search_word);
			convertView.setTag(nameView);

		} else {
			nameView = (TextView) convertView.getTag();
		}

		nameView.setText(words.get(position).getCategoryName());

		return convertView;
	}

}
