/*
 * Renders a shipment tracking timeline from a list of MyLogistics entries, one row per entry,
 * recycling rows through a ViewHolder kept in the view tag. The first row is drawn in the
 * logistics highlight colour with the highlighted node icon, and every later row in grey with the
 * normal icon. Each row shows the station text, the time and, when present, a remark.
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
import com.syvatia.shop2.model.cn.MyLogistcsInformation;

import java.util.List;

/**
 * 类描述：物流详情的adapter
 */
public class LogisticsAdapter extends BaseAdapter {
	private List<MyLogistcsInformation.MyLogistics> logisticsList;
	private Context context;
	
	public LogisticsAdapter(Context context,List<MyLogistcsInformation.MyLogistics> logisticsList) {
		this.logisticsList = logisticsList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return logisticsList == null ? 0 : logisticsList.size();
	}

	@Override
	public Object getItem(int position) {
		return logisticsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (convertView==null) {		
			convertView=LayoutInflater.from(context).inflate(R.layout.logistics_item, null);
			viewHolder=new ViewHolder();
			viewHolder.contentText=(TextView) convertView.findViewById(R.id.content);
			viewHolder.remarkText=(TextView) convertView.findViewById(R.id.logistics_remark);
			viewHolder.pointImage=(ImageView) convertView.findViewById(R.id.point);
			viewHolder.timeText=(TextView) convertView.findViewById(R.id.logistics_time);
			// This TextView is used only through its background colour, which draws the line
			// segment beside the node icon.
			viewHolder.timelineView=(TextView) convertView.findViewById(R.id.logistics_textView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Position 0 is the only highlighted row; both branches set every colour and icon because
		// a recycled view may still carry the other style.
		if (position ==0) {
			viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.logistics_color));
			viewHolder.timeText.setTextColor(context.getResources().getColor(R.color.logistics_color));
			viewHolder.remarkText.setTextColor(context.getResources().getColor(R.color.logistics_color));
			viewHolder.timelineView.setBackgroundResource(R.color.logistics_color);
			viewHolder.pointImage.setBackgroundResource(R.mipmap.logistics_icon_node_hig_new);
		}else {
			viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.gray1));
			viewHolder.timeText.setTextColor(context.getResources().getColor(R.color.gray1));
			viewHolder.remarkText.setTextColor(context.getResources().getColor(R.color.gray1));
			viewHolder.timelineView.setBackgroundResource(R.color.gray1);
			viewHolder.pointImage.setBackgroundResource(R.mipmap.logistics_icon_node_nor_new);
		}
		viewHolder.contentText.setText(logisticsList.get(position).getAcceptStation());
		// The remark is hidden when it is null or empty and shown with its text otherwise; hiding
		// it explicitly also clears a remark left over from a recycled row.
		if (logisticsList.get(position).getRemark() != null) {
			if (!"".equals(logisticsList.get(position).getRemark())) {
				viewHolder.remarkText.setVisibility(View.VISIBLE);
				viewHolder.remarkText.setText(logisticsList.get(position).getRemark());	
			}else {
				viewHolder.remarkText.setVisibility(View.GONE);
			}
			
		}else {
			viewHolder.remarkText.setVisibility(View.GONE);
		}
		viewHolder.timeText.setText(logisticsList.get(position).getAcceptTime());
		return convertView;
	}

	/**
	 * Holds the row's child views so that they are looked up once per inflated row.
	 */
	final class ViewHolder{
		public TextView contentText;
		public ImageView pointImage;
		public TextView timeText;
		public TextView timelineView;
		public TextView remarkText;
	}
}
