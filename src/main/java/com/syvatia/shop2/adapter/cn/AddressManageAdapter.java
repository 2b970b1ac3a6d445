/*
 * Binds a list of address beans to the rows of the address-management list and turns taps on a row
 * into navigation or broadcasts. getView inflates a row or reuses a recycled one, keeping its
 * child views in a ViewHolder stored as the row's tag. It then fills in the name, the phone and a
 * joined address, and marks rows whose sign is 1 with the chosen icon. Edit opens the modify
 * screen for that bean. Delete and set-default do not change the list here; they broadcast an
 * "Address_ManageActivity_Update" intent with the address id, so whatever receives that action
 * performs the change and refreshes the list.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Address_ModifyActivity;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AddressManageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference. A null list gives zero rows, but getItem and getView expect it to be
     * non-null and the position to be in range.
     */
    private List<AddressManageBean> addresses;

    public AddressManageAdapter(Context context, List<AddressManageBean> addresses) {
        this.addresses = addresses;
        this.context = context;

    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id shifts when items before it are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available. The holder is built once per
        // inflated row and reused through the tag afterwards, so every field below must be set
        // again on each bind.
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row take layout params from the list
            // without being added to it here.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_address_manage, parent, false);
            holder = new ViewHolder();
            LinearLayout topLayout = (LinearLayout) convertView.findViewById(R.id.top_layout);

            holder.editText = (TextView) convertView.findViewById(R.id.address_manage_edit);
            holder.deleteText = (TextView) convertView.findViewById(R.id.address_manage_delete);
            holder.checkedMark = (ImageView) convertView.findViewById(R.id.address_manage_chose);
            holder.usernameText = (TextView) convertView.findViewById(R.id.address_manage_username);
            holder.phoneText = (TextView) convertView.findViewById(R.id.address_manage_phone);

            holder.addressText = (TextView) convertView.findViewById(R.id.address_manage_address_text);

            TextView areaText = (TextView) convertView.findViewById(R.id.address_manage_text);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.address_manage_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A sign of 1 marks the default address, which gets the chosen icon and a visible check
        // mark. Any other value resets both, which matters because a recycled row may still show
        // the default state.
        if (addresses.get(position).getSign() == 1) {
            //要是默认的地址
            holder.selectIcon.setImageResource(R.drawable.address_chose_icon);
            holder.checkedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.address1);
            holder.checkedMark.setVisibility(View.GONE);
        }

        holder.usernameText.setText(addresses.get(position).getConsignee());
        holder.phoneText.setText(addresses.get(position).getMobile());
        // The parts are joined with no separator, in the order province, city, area, street, then
        // detail; by Java string concatenation a null part appears as the text null.
        holder.addressText.setText(addresses.get(position).getProvinceName() + addresses.get(position).getCityName() + addresses.get(position).getAreaName()+addresses.get(position).getStreetName() + addresses.get(position).getAddress());

        // Listeners are replaced on every bind so that each one captures the current position,
        // which must be final for the anonymous classes to use it.
        holder.editText.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Address_ModifyActivity.start(context, addresses.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The receiver tells a delete apart by the Delete boolean extra and reads the
                // target address from DeleteID.
                Intent intent = new Intent();
                intent.setAction("Address_ManageActivity_Update");
                intent.putExtra("Delete", true);
                intent.putExtra("DeleteID", addresses.get(position).getId());
                context.sendBroadcast(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the icon of the address that is already the default only records the
                // click.
                if (addresses.get(position).getSign() == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("Address_ManageActivity_Update");
                // MoSign flags a set-default request for the id in MoSignId; it is sent with the
                // same action string as a delete.
                intent.putExtra("MoSign", true);
                intent.putExtra("MoSignId", addresses.get(position).getId());
                context.sendBroadcast(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });


        return convertView;
    }

    public void onItemChanged(int position) {
    }

    class ViewHolder {

        TextView editText;
        TextView deleteText;
        ImageView checkedMark;
        TextView usernameText;
        TextView phoneText;
        TextView addressText;
        ImageView selectIcon;
    }

}
