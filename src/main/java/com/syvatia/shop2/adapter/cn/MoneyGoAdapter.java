/*
 * Lists where refunded money went, one row per MoneyGo, giving the account the refund returned to,
 * its time in brackets and the amount in yuan. Rows are recycled through a MoneyGoViewHolder
 * stored as the view tag. Every field is rewritten on each bind, so no value from a previous row
 * remains.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.MoneyGo;

import java.util.List;

/** 退款去向列表适配器 */
public class MoneyGoAdapter extends BaseAdapter {

	Context context;
	private List<MoneyGo> items;

	public MoneyGoAdapter(Context context, List<MoneyGo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of an exception.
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

		MoneyGoViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_the_money, null);

			viewHolder = new MoneyGoViewHolder();
			viewHolder.accountTypeText = (TextView) convertView.findViewById(R.id.the_money_account_type);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.the_money_time);
			viewHolder.moneyText = (TextView) convertView.findViewById(R.id.the_money_money);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MoneyGoViewHolder) convertView.getTag();
		}

		// A refund method of 余额 reads 返回余额账户, and a fee of 20.00 reads ￥20.00 below. The values
		// are joined as given, with no formatting.
		viewHolder.accountTypeText.setText("返回" + items.get(position).getRefundMethod() + "账户");
		viewHolder.timeText.setText("(" + items.get(position).getRefundTime() + ")");
		viewHolder.moneyText.setText("￥" + items.get(position).getRefundFee());

		return convertView;
	}

	public static class MoneyGoViewHolder {
		public TextView accountTypeText;
		public TextView timeText;
		public TextView moneyText;
	}

}
