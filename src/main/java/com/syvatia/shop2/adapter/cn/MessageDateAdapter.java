/*
 * Builds a two-level notification list. Each outer row is one SystemNotification group that shows
 * its time as a date header and holds an inner Home_todaylistview, which a
 * SystemNotificationAdapter fills from that group's getData list. Outer rows are recycled through
 * a ViewHolder in the view tag, while the inner adapter is rebuilt on every bind.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.model.cn.SystemNotification;

import java.util.List;

/**
 * 类描述：消息界面的listview嵌套的第一步加载的adapter
 */
public class MessageDateAdapter extends BaseAdapter {
	private List<SystemNotification> notificationList;
	Context context;
	
	public MessageDateAdapter(Context context,List<SystemNotification> notificationList) {
		this.context = context;
		this.notificationList = notificationList;
	}
	
	@Override
	public int getCount() {
		return notificationList == null ? 0 : notificationList.size();
	}

	@Override
	public Object getItem(int position) {
		return notificationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_message_date, null);
			viewHolder = new ViewHolder();
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.message_pullRefresh_list_date);
			viewHolder.itemList = (Home_todaylistview) convertView.findViewById(R.id.message_listView_item_list);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		viewHolder.dateText.setText(notificationList.get(position).getTime());
		// Fading edges and overscroll are turned off, so the inner list draws no edge effects
		// inside the scrolling outer list.
		viewHolder.itemList.setVerticalFadingEdgeEnabled(false);
		viewHolder.itemList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// A new inner adapter is made on every getView call, so a recycled row shows the group at
		// its current position and not the one it held before.
		SystemNotificationAdapter systemNotificationAdapter = new SystemNotificationAdapter(context,notificationList.get(position).getData());
		viewHolder.itemList.setAdapter(systemNotificationAdapter);
		return convertView;
	}
	
	public static class ViewHolder{
		public TextView dateText;
		public Home_todaylistview itemList;
	}
	
}
