/*
 * Lists goods for management in a ListView. Each row shows price, sold count, stock and
 * description with the goods' first image, and offers action buttons chosen by the goods' status
 * code. Tapping the row opens ProductActivity with the goods id. The row buttons open a
 * confirmation dialog through showConfirmDialog, and only on confirmation does the adapter send a
 * broadcast naming an action tied to the status, the row position and the requested action. The
 * change to the list is left to whatever receives it, and the adapter never edits the list it was
 * given.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 商品管理
 */
public class GoodsManageAdapter extends BaseAdapter {
	Context context;
	private List<Goods> goods;

	public GoodsManageAdapter(Context context, List<Goods> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows and getView is not called.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder caches every child view on first inflation and recycled rows reuse it through
		// the tag, so every field below must be rewritten on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_commodity_management, null);
			holder = new ViewHolder();
			holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.button_layout);
			holder.priceText = (TextView) convertView.findViewById(R.id.commodity_management_listView_price);
			holder.saleCountText = (TextView) convertView.findViewById(R.id.commodity_management_listView_saleCount);
			holder.totalCountText = (TextView) convertView.findViewById(R.id.commodity_management_listView_totalCount);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.commodity_management_listView_description);
			holder.imageView = (MyImageView) convertView.findViewById(R.id.commodity_management_listView_image);
			holder.layoutGood = (LinearLayout) convertView.findViewById(R.id.layout_good);
			holder.button1 = (Button) convertView.findViewById(R.id.commodity_management_btn1);
			holder.button2 = (Button) convertView.findViewById(R.id.commodity_management_btn2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String unit = goods.get(position).getMeasurementUnit();
		// Goods with an empty measurement unit fall back to the generic item counter, so the sold
		// and stock lines still carry a unit.
		if(unit.equals("")){
			unit ="件";
		}
		holder.priceText.setText("￥" + NumberUtils.formatPrice(goods.get(position).getMinprice()));
		holder.saleCountText.setText("已售" + goods.get(position).getSaleNum() + unit);
		holder.totalCountText.setText("库存" + goods.get(position).getTotalStock() + unit);
		holder.descriptionText.setText(goods.get(position).getDetailDescriptionText());
		ImageLoader2.loadImage(goods.get(position).getGoodImg1(), holder.imageView);

		bindStatus(holder, position);

		// A new listener is attached on each bind and captures the current position, so a recycled
		// row opens the goods it now shows.
		holder.layoutGood.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent intent = new Intent();
				if (goods.get(position).getSupplyType().equals("1")) {
					intent.setClass(context, ProductActivity.class);
				} else if (goods.get(position).getSupplyType().equals("2")) {
					intent.setClass(context, ProductActivity.class);
				} else if (goods.get(position).getSupplyType().equals("3")) {
					intent.setClass(context, ProductActivity.class);
				}
				intent.putExtra("Good_Id", goods.get(position).getGoodsId());
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		public RelativeLayout buttonLayout;
		public TextView priceText, saleCountText, totalCountText, descriptionText;
		public MyImageView imageView;
		public LinearLayout layoutGood;
		public Button button1, button2;
	}

	/**
	 * Sets up the two buttons of one row from its status. On-sale and off-shelf rows show delete
	 * plus take-down or put-up, under-review rows show only cancel with the first button gone, and
	 * any other status hides the whole button area. Every case sets visibility explicitly because
	 * the holder may come from a recycled row that showed another status.
	 */
	public void bindStatus(ViewHolder holder, final int position) {
		final String status = goods.get(position).getGoodStatus();
		switch (status) {
			case "6":	// 出售中
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.button2.setText("删除");
				holder.button2.setTextColor(context.getResources().getColor(R.color.gray));
				holder.button2.setBackgroundResource(R.mipmap.order_btn_);
				holder.button2.setVisibility(View.VISIBLE);
				holder.button1.setText("下架");
				holder.button1.setTextColor(context.getResources().getColor(R.color.gray));
				holder.button1.setBackgroundResource(R.mipmap.order_btn_);
				holder.button1.setVisibility(View.VISIBLE);
				break;
			case "5":	// 已下架
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.button2.setText("删除");
				holder.button2.setTextColor(context.getResources().getColor(R.color.gray));
				holder.button2.setBackgroundResource(R.mipmap.order_btn_);
				holder.button2.setVisibility(View.VISIBLE);
				holder.button1.setText("上架");
				holder.button1.setTextColor(context.getResources().getColor(R.color.gray));
				holder.button1.setBackgroundResource(R.mipmap.order_btn_);
				holder.button1.setVisibility(View.VISIBLE);
				break;
			case "2":	// 审核中
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.button2.setText("取消");
				holder.button2.setTextColor(context.getResources().getColor(R.color.gray));
				holder.button2.setBackgroundResource(R.mipmap.order_btn_);
				holder.button2.setVisibility(View.VISIBLE);
				holder.button1.setVisibility(View.GONE);
				break;
			default:
				holder.buttonLayout.setVisibility(View.GONE);
				break;
		}
		// The status string is captured once per bind and the handlers switch on it again, so they
		// act only for the three statuses that show buttons.
		holder.button2.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				switch (status) {
					case "6":	// 出售中
						// Deleting from either the on-sale or the off-shelf state uses the same
						// prompt; under review, the second button asks to cancel the review but
						// still passes the Delete action.
						showConfirmDialog("确认要删除商品？", "Delete", position, status);
						break;
					case "5":	// 已下架
						showConfirmDialog("确认要删除商品？", "Delete", position, status);
						break;
					case "2":	// 审核中
						showConfirmDialog("确认要取消审核该商品？", "Delete", position, status);
						break;
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		holder.button1.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Only status 6 and 5 map to an action here, because under review the first button
				// is hidden.
				switch (status) {
					case "6":	// 出售中
						showConfirmDialog("确认要下架商品？", "SoldOut", position, status);
						break;
					case "5":	// 已下架
						showConfirmDialog("确认要上架商品？", "Shelves", position, status);
						break;
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * Shows a text dialog with the message and, when its button is clicked, turns the action into
	 * a broadcast. For Delete the intent action depends on status, while SoldOut and Shelves send
	 * only when status is 6 and 5 respectively. Each broadcast carries the row position and a
	 * boolean true under the action's own name. Example: tapping put-up on an off-shelf row at
	 * position 3 sends update_commodity_management_fragment_status5 with position 3 and Shelves
	 * true.
	 */
	public void showConfirmDialog(String message, final String action, final int position, final String status) {
		AddressPickerDialog dialog = new AddressPickerDialog();
		dialog.showTextDialog(context, message).setOnClickListener(dialog.new DismissClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The inherited DismissClickListener handling runs before the broadcast is built.
				super.onClick(v);
				Intent intent = new Intent();
				switch (action) {
					case "Delete":
						Log.e("qiso", "适配器" + position);
						switch (status) {
							case "6":	// 出售中
								intent.setAction("update_commodity_management_fragment_status6");
								break;
							case "5":	// 已下架
								intent.setAction("update_commodity_management_fragment_status5");
								break;
							case "2":	// 审核中
								intent.setAction("update_commodity_management_fragment_status2");
								break;
						}
						// The position is the row index in this adapter's list, so a receiver must
						// resolve it against the same list contents.
						intent.putExtra("position", position);
						intent.putExtra("Delete", true);
						context.sendBroadcast(intent);
						break;
					case "SoldOut":
						if (status.equals("6")) {
							intent.setAction("update_commodity_management_fragment_status6");
							intent.putExtra("position", position);
							intent.putExtra("SoldOut", true);
							context.sendBroadcast(intent);
						}
						break;
					case "Shelves":
						if (status.equals("5")) {
							intent.setAction("update_commodity_management_fragment_status5");
							intent.putExtra("position", position);
							intent.putExtra("Shelves", true);
							context.sendBroadcast(intent);
						}
						break;
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
}
