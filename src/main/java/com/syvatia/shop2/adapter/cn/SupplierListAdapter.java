/*
 * Single-choice list of supplier qualification names: each row shows its item's qualtyName, and a
 * check mark appears only on the row at selectedPosition. The selection lives only in the adapter;
 * setSelectedPosition changes it without redrawing, so visible rows update on their next bind.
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
import com.syvatia.shop2.model.cn.NewGoodsData;

import java.util.List;

public class SupplierListAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first row is checked until changed; a position outside the list leaves
     * every row unchecked.
     */
    private int selectedPosition = 0;
    private List<NewGoodsData> items;
    private Context context;
    private int layoutId;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public SupplierListAdapter(Context context, int id, List<NewGoodsData> list) {
        this.context = context;
        this.layoutId = id;
        this.items = list;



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
        SupplierViewHolder holder;
        TextView textView;
        ImageView checkImage;
        if (convertView == null) {
            // Inflates the layout given to the constructor, which must contain both looked-up ids.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            textView = (TextView) convertView.findViewById(R.id.supplier_list_business_textView);
            checkImage = (ImageView) convertView.findViewById(R.id.check_gou);
            holder = new SupplierViewHolder(textView,checkImage);
            convertView.setTag(holder);
        } else {
            holder = (SupplierViewHolder) convertView.getTag();
            textView = holder.textView;
            checkImage = holder.checkImage;
        }
        // Both branches set visibility because a recycled row may still carry the check mark from
        // another position.
        if(selectedPosition==position) {
            checkImage.setVisibility(View.VISIBLE);
        } else {
            checkImage.setVisibility(View.GONE);
        }
        textView.setText(items.get(position).qualtyName);
        return convertView;
    }

    /**
     * Holds the two views so a recycled row skips the findViewById lookups.
     */
    private final class SupplierViewHolder {
        public TextView textView;
        public ImageView checkImage;


        public SupplierViewHolder(TextView textView, ImageView checkImage){
            this.textView = textView;
            this.checkImage = checkImage;
        }
    }
}
