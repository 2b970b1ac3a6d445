/*
 * Binds app entries into grid cells: the app name goes to the text view and the icon drawable into
 * a plain `ImageView`.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.BaseGridAdapter;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.CommonViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.AppInfoMarkets;

import java.util.List;

public class HomeGridAdapter extends BaseGridAdapter<AppInfoMarkets> {

	public HomeGridAdapter(Context context,
						   List<AppInfoMarkets> data) {
		super(context, R.layout.gridview_item_home, data);

	}

	@Override
	protected void convert(CommonViewHolder holder, AppInfoMarkets item, int position) {
		holder.setText(R.id.home_gridview_text, item.getAppName());
		MyImageView imageView = holder.getView(R.id.home_gridview_image);
		// Both image slots get their visibility set on every bind. The `MyImageView` is hidden and
		// the drawable-backed `ImageView` is shown, so the cell always displays the app's own
		// drawable.
		imageView.setVisibility(View.GONE);
		ImageView imgView = holder.getView(R.id.home_gridview_img);
		imgView.setImageDrawable(item.getAppIcon());
		imgView.setVisibility(View.VISIBLE);
	}
}
