/*
 * Shows a selectable list of saved delivery addresses, one row per AddressManageBean, with a check
 * mark on the row at selectedPosition. getView reuses rows through AddressViewHolder, which is
 * created once per inflated view and kept in its tag. Callers change the selection with
 * setSelectedPosition and then refresh the list themselves.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;

import java.util.List;

public class AddressSelectAdapter extends BaseAdapter {
    /**
     * -1 matches no row index, so no check mark is shown until a position is set.
     */
    private int selectedPosition = -1;
    Context context;
    private List<AddressManageBean> addresses;
    public AddressSelectAdapter(Context context, List<AddressManageBean> addresses){
        this.context = context;
        this.addresses = addresses;
    }
    /**
     * Only stores the index; it does not call notifyDataSetChanged, so the check mark moves only
     * when the caller refreshes the list.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the holder in the tag of a recycled view, so findViewById runs only once for each
        // inflated row.
        AddressViewHolder holder = null;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.listview_address_select,null);
            holder = new AddressViewHolder();
            holder.usernameText = (TextView) view.findViewById(R.id.address_select_username);
            holder.phoneText = (TextView) view.findViewById(R.id.address_select_phone);
            holder.checkIcon = (TextView) view.findViewById(R.id.address_select_image);
            holder.addressText = (TextView) view.findViewById(R.id.address_select_address_text);
            view.setTag(holder);
        }else{
            holder = (AddressViewHolder)view.getTag();
        }
        if(selectedPosition == i){
            // Only when the selected row is also the first row is the address line forced visible.
            if (selectedPosition == 0 ){
                holder.addressText.setVisibility(View.VISIBLE);
            }
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        holder.usernameText.setText(addresses.get(i).getConsignee());
        holder.phoneText.setText(addresses.get(i).getMobile());
        // The parts are joined with no separator, so province "A", city "B", area "C", street "D"
        // and address "E" show as "ABCDE".
        String address = addresses.get(i).getProvinceName() + addresses.get(i).getCityName() + addresses.get(i).getAreaName() + addresses.get(i).getStreetName() + addresses.get(i).getAddress();
        holder.addressText.setText(address);
        return view;
    }
    public static class AddressViewHolder {
        public TextView usernameText;
        public TextView phoneText;
        public TextView addressText;
        public TextView checkIcon;
    }
}
