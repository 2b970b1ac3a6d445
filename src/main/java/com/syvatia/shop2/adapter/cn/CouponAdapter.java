/*
 * Lists full-reduction coupons in the same popup row layout used for cash coupons, with each row
 * reading 满 limit 减 amount. Unlike the cash list, selection is a single index held by the adapter.
 * setSelectedPosition stores it, and the next redraw shows the check mark only on that row.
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

/** 满减优惠券适配器 */
public class CouponAdapter extends BaseAdapter {

	Context context;
	private List<Cash> items;
	/**
	 * -1 means nothing is selected, since no row position is negative.
	 */
	private int selectedPosition = -1;

	public CouponAdapter(Context context, List<Cash> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * This only stores the index. The caller must redraw the list, for example with
	 * notifyDataSetChanged, for the mark to move.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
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

		CouponViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_orders_management_popw, null);

			viewHolder = new CouponViewHolder();
			viewHolder.valueText = (TextView) convertView.findViewById(R.id.orders_management_popw_days);
			viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.orders_management_popw_image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponViewHolder) convertView.getTag();
		}

		if (selectedPosition == position) {
			viewHolder.checkImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkImage.setVisibility(View.GONE);
		}
		// A coupon with priceLimit 100 and couponMoney 10 shows 满100减10.
		viewHolder.valueText.setText("满" + items.get(position).getPriceLimit() + "减" + items.get(position).getCouponMoney());

		return convertView;
	}

	public static class CouponViewHolder {
		public TextView valueText;
		private ImageView checkImage;

	}

}
