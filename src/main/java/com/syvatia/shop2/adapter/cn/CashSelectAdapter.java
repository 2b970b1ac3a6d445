/*
 * Lists cash coupons in a popup, one row per Cash, showing its amount in 元 and a check mark when
 * that item reports itself selected. Rows are recycled through convertView, with a CashViewHolder
 * stored as the tag. Selection lives in each Cash object, so the caller changes it there before
 * the list is redrawn.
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
import com.syvatia.shop2.model.cn.Cash;

import java.util.List;

public class CashSelectAdapter extends BaseAdapter{

	Context context;
	private List<Cash> cashList;

	public CashSelectAdapter(Context context, List<Cash> cashList) {
		this.context = context;
		this.cashList = cashList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return cashList == null ? 0 : cashList.size();
	}

	@Override
	public Object getItem(int position) {
		return cashList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CashViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_orders_management_popw, null);

			viewHolder = new CashViewHolder();
			viewHolder.daysText = (TextView) convertView.findViewById(R.id.orders_management_popw_days);
			viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.orders_management_popw_image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CashViewHolder) convertView.getTag();
		}

		// Both branches set visibility, so a recycled row never keeps the mark from its previous
		// item.
		if(cashList.get(position).isSelect()){
			viewHolder.checkImage.setVisibility(View.VISIBLE);
		}else {
			viewHolder.checkImage.setVisibility(View.GONE);
		}
		viewHolder.daysText.setText(cashList.get(position).getDisMoney() + "元");

		return convertView;
	}

	/**
	 * Holds the cached row views, found through the row's tag, so findViewById runs only when a
	 * row is first inflated.
	 */
	public static class CashViewHolder {
		public TextView daysText;
		private ImageView checkImage;
	}

}
