/*
 * Binds quality-name rows in which only the row at selectedPosition shows its icon.
 * setSelectedPosition stores the index and rebinds every row, and convert then compares each row's
 * adapter position with that index to show or hide the icon.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.homeBean.GoodQualityBean;

import java.util.List;

public class GoodQualityAdapter extends BaseRecyclerAdapter<GoodQualityBean> {
	/**
	 * Starts at 0, so the first row is marked before any call. An index outside the list marks no
	 * row.
	 */
	private int selectedPosition = 0;

	public GoodQualityAdapter(Context context, List<GoodQualityBean> data) {
		super(context, R.layout.merchandise_item_quality_title, data);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}


	@Override
	protected void convert(BaseViewHolder holder, GoodQualityBean bean) {
		holder.setText(R.id.quality_textView, bean.getQualtyName());
		holder.setVisible(R.id.quality_icon, selectedPosition == holder.getAdapterPosition());
	}
}
