/*
 * Shows top-up amounts in a grid, with one cell marked selected and an optional other-amount
 * entry. Unlike the other adapters, it inflates a fresh cell on every getView call instead of
 * reusing convertView. As a result, a visibility change on one cell never carries over to another.
 * The caller sets selectedPosition and mode, then redraws the grid for them to take effect.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.MoneyTopup;
import com.syvatia.shop2.utils.common.NumberUtils;

import java.util.List;

public class TopupAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<MoneyTopup.MoneyItem> items;
	/**
	 * Starts at 0, so the first amount is marked selected before any choice is made.
	 */
	private int selectedPosition = 0;
	private int mode = 0 ;
	private TextView moneyTextView;

	public TopupAdapter(Context context, List<MoneyTopup.MoneyItem> items) {
		inflater = LayoutInflater.from(context);
		context.getSharedPreferences("config",Context.MODE_PRIVATE);
		this.items = items;
	}

	public  void setMode(int mode){
		this.mode = mode;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items == null ? 0:items.size();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		MoneyTopup.MoneyItem item = items.get(position);

		v = inflater.inflate(R.layout.gridview_item_topup, null);
		moneyTextView = (TextView) v.findViewById(R.id.money_tv);


		// isOrther marks the "other amount" entry, shown as 其他金额. Regular entries show ¥ followed
		// by NumberUtils.formatPrice(money).
		if(!item.isOrther) {
			moneyTextView.setText("¥" + NumberUtils.formatPrice(item.money));
		}else if(mode==1){
			// in mode 1 the "other amount" entry is hidden
			moneyTextView.setVisibility(View.GONE);
		}else{
			moneyTextView.setText("其他金额");
		}
		// The selected state is applied to every cell, including an other-amount cell hidden in
		// mode 1.
		moneyTextView.setSelected(position==selectedPosition);
		return v;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
