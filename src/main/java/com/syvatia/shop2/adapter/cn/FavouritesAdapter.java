/*
 * Backs the favourites list: each row shows a product's image, description and minimum price, plus
 * a checkbox that is visible only while the mode is "checkBox". Selection is stored on each
 * FavouritesBean, and the adapter also keeps a running count of selected items. A checkbox tap
 * updates both, then notifySelectionChanged broadcasts the "update_favorites_activity" action when
 * the list becomes fully selected or leaves that state. setSelectionState lets a caller reset the
 * counter and flag after changing selections elsewhere.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.FavouritesBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.List;

public class FavouritesAdapter extends BaseAdapter {
    class FavouritesViewHolder {
        TextView description;
        CheckBox checkBox;
        TextView price;
        MyImageView image;
    }
    private List<FavouritesBean> items;
    private Context context;

    /**
     * True once the all-selected broadcast has been sent; it makes the "no_chose" broadcast fire
     * only on the transition out of full selection.
     */
    private boolean allSelected = false;
    /**
     * A counter rather than a recount of the items, so it matches the beans only while every
     * selection change goes through the checkbox handler or setSelectionState.
     */
    private int selectedCount= 0;
    /**
     * Any value other than "checkBox", including the initial empty one, hides the checkboxes.
     */
    private String mode = "";
    /**
     * Always two decimals with at least one integer digit, using the default HALF_EVEN rounding:
     * 3.5 formats as "3.50" and 0.125 as "0.12".
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");
    public FavouritesAdapter(Context context,List<FavouritesBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        FavouritesViewHolder holder;
        if (convertView == null) {
            holder = new FavouritesViewHolder();
            // Passing the parent with attach false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_favorites, parent, false);
            LinearLayout leftLayout = (LinearLayout) convertView.findViewById(R.id.favorites_left_layout);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.favorites_listView_checkbox);
            holder.description = (TextView) convertView.findViewById(R.id.favorites_listView_description);
            holder.price = (TextView) convertView.findViewById(R.id.favorites_listView_price);
            holder.image = (MyImageView) convertView.findViewById(R.id.favorites_listView_image);
            convertView.setTag(holder);
        } else {
            holder = (FavouritesViewHolder) convertView.getTag();
        }
        // getMinprice must hold a numeric string; Double.parseDouble throws NumberFormatException
        // otherwise and NullPointerException on null.
        double price = Double.parseDouble(items.get(position).getMinprice());
        holder.price.setText("￥"+priceFormat.format(price));
        holder.description.setText(items.get(position).getDetailDescriptionText());
        ImageLoader2.loadImage(items.get(position).getGoodImg1(), holder.image);
        if(mode.equals("checkBox")) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The checked state is restored from the bean on every bind because the row may be
        // recycled from another position.
        holder.checkBox.setChecked(items.get(position).isSelect());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Toggles from the bean's stored flag, not the CheckBox's own state, so the bean
                // and the counter move together.
                if(items.get(position).isSelect()) {
                    items.get(position).setSelect(false);
                    selectedCount--;
                } else {
                    items.get(position).setSelect(true);
                    selectedCount++;
                }
                notifySelectionChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public void notifySelectionChanged() {
        // With 3 items, the third tick makes the count 3 and sends chose=true; unticking one then
        // makes it 2, and since allSelected is set, no_chose=true is sent once and the flag
        // clears.
        if(selectedCount==items.size()) {
            allSelected = true;
            Intent intent = new Intent();
            intent.setAction("update_favorites_activity");
            intent.putExtra("chose",true);
            context.sendBroadcast(intent);
        } else if(!(selectedCount==items.size())&&allSelected) {
            allSelected = false;
            Intent intent = new Intent();
            intent.setAction("update_favorites_activity");
            intent.putExtra("no_chose", true);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Overwrites both the counter and the flag without sending any broadcast.
     */
    public void setSelectionState(int count, boolean state) {
       selectedCount = count;
       allSelected = state;
    }

    /**
     * Only rows bound after this call pick up the new checkbox visibility.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }
}
