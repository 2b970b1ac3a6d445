/*
 * Binds News items into list rows that show title, content and time. getCount treats a null list
 * as empty, and getView reuses recycled rows through a ViewHolder stored in the row tag.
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
import com.syvatia.shop2.model.cn.News;

import java.util.List;

/**
 * 类描述：咨询页listview的adapter
 */
public class NewsAdapter extends BaseAdapter {

	private List<News> newsList;
	private Context context;

	  
	public NewsAdapter(Context context, List<News> newsList) {
		super();  
		this.context = context;
		this.newsList=newsList;
	}

	
	
	@Override
	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.consult_list_view_item, null);
			viewHolder = new ViewHolder();
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.content);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.time);
			viewHolder.image=(ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// All three text fields are set on every bind, so a recycled row never shows text from its
		// previous position.
		viewHolder.contentText.setText(newsList.get(position).getContent());
		viewHolder.titleText.setText(newsList.get(position).getTitle());
		viewHolder.timeText.setText(newsList.get(position).getTime());
		return convertView;
	}

	/**
	 * As a non-static inner class, each holder keeps a reference to the adapter that created it,
	 * and NewsAdapter can still read its private fields.
	 */
	public class ViewHolder {
		private TextView contentText;
		private TextView titleText;
		private TextView timeText;
		private ImageView image ;
	}

}
