/*
 * Lists vouchers for selection, one row per Campaign_Act_lb. Each row shows the amount, remark,
 * validity range, a type label with a matching background and a marker for default vouchers. Rows
 * are recycled through a TicketViewHolder stored as the view tag. Every bind rewrites each text,
 * visibility and background, so nothing carries over from a previous row.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;

import java.util.List;

public class TicketAdapter extends BaseAdapter {

	Context context;
	private List<Campaign_Act_lb> items;

	public TicketAdapter(Context context, List<Campaign_Act_lb> items) {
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

		TicketViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_select_ticket, null);

			viewHolder = new TicketViewHolder();
			viewHolder.moneyText = (TextView) convertView.findViewById(R.id.moneyText);
			viewHolder.typeText = (TextView) convertView.findViewById(R.id.Text);
			viewHolder.remarkText = (TextView) convertView.findViewById(R.id.remark_Text);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.time_Text);
			viewHolder.selectText = (TextView) convertView.findViewById(R.id.selectText);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.moneyTextLayout);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TicketViewHolder) convertView.getTag();
		}
		String startTime = items.get(position).getValidStartTime();
		String endTime = items.get(position).getValidEndTime();


		viewHolder.moneyText.setText(items.get(position).getTicketMoney());
		viewHolder.remarkText.setText(items.get(position).getTicketRemark());
		// Only the first ten characters of each time are shown, joined by " - ". A time shorter
		// than ten characters makes substring throw.
		viewHolder.timeText.setText(startTime.substring(0, 10) + " - " + endTime.substring(0, 10));

		// Status "0" hides the marker, and any other value, including an unknown one, shows it.
		if(items.get(position).getTicketDefaultStatus().equals("0")){
			viewHolder.selectText.setVisibility(View.GONE);
		}else {
			viewHolder.selectText.setVisibility(View.VISIBLE);
		}

		// Type "1" gives 优惠券 with a blue background and "2" gives 现金券 with pink. Every other value
		// falls through to 满减券 with green.
		if(items.get(position).getTicketType().equals("1")){
			viewHolder.typeText.setText("优惠券");
			viewHolder.layout.setBackgroundResource(R.mipmap.sale_tickets_blue);
		}else if(items.get(position).getTicketType().equals("2")){
			viewHolder.typeText.setText("现金券");
			viewHolder.layout.setBackgroundResource(R.mipmap.cash_tickets_pink);
		}else {
			viewHolder.typeText.setText("满减券");
			viewHolder.layout.setBackgroundResource(R.mipmap.fullcut_tickets_green);
		}



		return convertView;
	}



	/**
	 * Holds the cached row views. layout is the container whose background shows the voucher type.
	 */
	public static class TicketViewHolder {
		public TextView moneyText;
		public TextView typeText;
		public TextView remarkText;
		public TextView timeText;
		public TextView selectText;
		public LinearLayout layout;

	}

}
