/*
 * Renders the order shortcuts in the user centre. Each item is a map holding a label under text, a
 * badge count under text1 and a drawable resource id as a string under number. A tap opens an
 * order screen chosen by the item's position and by NewUserFragment.storeMode.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.MyRefundActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.activity.cn.RefundAfterSaleActivity;
import com.syvatia.shop2.fragment.cn.NewUserFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class UserCenterOrderAdapter extends BaseAdapter {
	
	private Context context;
	private List<Map<String,Object>> list;
	private int layout;
	
	public UserCenterOrderAdapter(Context context,int layout,List<Map<String,Object>> list){
		this.context = context;
		this.layout = layout;
		this.list = list;
		Log.e("qiso1212","UserFragment_NoLoad---TopAdapter");
	}

	@Override
	public int getCount() {
		
		return (list == null)?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {			
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView user_number;
		TextView user_text;
		ImageView imageView;
		// A new row caches its three views in an OrderItemHolder, and a recycled row reads them
		// back from the tag.
		if (convertView==null){
			convertView = LayoutInflater.from(context).inflate(layout, null);
			user_number = convertView.findViewById(R.id.user_number);
			user_text = convertView.findViewById(R.id.user_text);
			imageView = convertView.findViewById(R.id.noload_iva);
			convertView.setTag(new OrderItemHolder(user_number,user_text,imageView));
		}
		else {

			OrderItemHolder holder = (OrderItemHolder) convertView.getTag();
			user_number = holder.countView;
			user_text = holder.titleView;
			imageView = holder.iconView;
		}
		// A missing key or an unparseable id throws inside this block and is only printed, so the
		// row keeps whatever the recycled view last showed for the fields not yet set.
		try {
			user_text.setText(list.get(position).get("text").toString());
			// When the count string is "0" the badge is hidden but still takes up layout space,
			// since INVISIBLE is used rather than GONE.
			if (!list.get(position).get("text1").toString().equals("0")&&list.get(position).get("text1").toString()!=null ){
				user_number.setVisibility(View.VISIBLE);

			}else {
				user_number.setVisibility(View.INVISIBLE);
			}
			// number holds an integer resource id in string form, which is parsed and resolved to
			// a drawable.
			imageView.setImageDrawable(context.getResources().getDrawable(Integer.parseInt(list.get(position).get("number").toString())));
			user_number.setText(list.get(position).get("text1").toString());
		}catch (Exception e){
			e.printStackTrace();
		}
		// A new listener is attached on every bind, so the captured position always matches the
		// row being shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {

				// In store mode, position 4 opens MyRefundActivity with sign 4, and position 2,
				// for example, opens order management with kind Franchisee and sign 3. Otherwise,
				// position 4 opens RefundAfterSaleActivity with no extras, and other positions use
				// kind Suppliers.
				if (NewUserFragment.storeMode) {
					if (position==4){
						android.content.Intent intent = new android.content.Intent(
								context, MyRefundActivity.class);
						intent.putExtra("sign",4);
						context.startActivity(intent);
					}else {
						android.content.Intent intent = new android.content.Intent(
								context, Orders_Management_NewActivity.class);
						intent.putExtra("kind","Franchisee");
						intent.putExtra("sign",position+1);
						context.startActivity(intent);
					}
				}else {
					if (position==4){
						android.content.Intent intent = new android.content.Intent(
								context, RefundAfterSaleActivity.class);
						context.startActivity(intent);
					}else {
						android.content.Intent intent = new android.content.Intent(
								context, Orders_Management_NewActivity.class);
						intent.putExtra("kind","Suppliers");
						intent.putExtra("sign",position+1);
						context.startActivity(intent);
					}
				
				}

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return convertView;
	}
	
	private final class OrderItemHolder {
		public TextView countView,titleView;
		public ImageView iconView;
		public OrderItemHolder(TextView countView,TextView titleView,ImageView iconView){
			this.countView = countView;
			this.titleView = titleView;
			this.iconView = iconView;
		}

	}	
}
