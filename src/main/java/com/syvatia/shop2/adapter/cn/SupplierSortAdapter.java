/*
 * Lists supplier sort options by their value field and marks one of them with a check icon. The
 * caller picks the marked row with setSelectedPosition. getView compares each row's position with
 * that value, so the list must be refreshed before the check moves.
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
import com.syvatia.shop2.model.cn.SupplierListSort;

import java.util.List;

public class SupplierSortAdapter extends BaseAdapter {

    private Context context;
    private List<SupplierListSort> items;
    /**
     * Caller-supplied layout; it must contain views with ids supplier_list_business_textView and
     * check_gou.
     */
    private int layoutResId;
    /**
     * -1 matches no position, so every row stays unchecked until a selection is made.
     */
    private int selectedPosition = -1;

    private final class SupplierViewHolder {
        public TextView nameText;
        public ImageView checkIcon;

        public SupplierViewHolder(TextView nameText, ImageView checkIcon) {
            this.nameText = nameText;
            this.checkIcon = checkIcon;
        }
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public SupplierSortAdapter(Context context, int layoutResId, List<SupplierListSort> items) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return (items == null) ? 0 : items.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        SupplierViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(layoutResId, null);
            holder = new SupplierViewHolder((TextView) view.findViewById(R.id.supplier_list_business_textView),
                    (ImageView) view.findViewById(R.id.check_gou));
            view.setTag(holder);
        } else {
            holder = (SupplierViewHolder) view.getTag();
        }
        // Visibility is set in both branches, so a check left on a recycled row is cleared when it
        // shows an unselected position.
        if (selectedPosition == position) {
           holder.checkIcon.setVisibility(View.VISIBLE);
        }else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        holder.nameText.setText(items.get(position).value);
        return view;
    }
}
