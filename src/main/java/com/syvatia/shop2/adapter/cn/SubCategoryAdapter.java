/*
 * Lists second-level categories by name and opens MerchandiseListActivity for the tapped one. Each
 * bind reads the item's category id into a final local. The click listener therefore captures the
 * id of the row now shown, not that of whatever item a recycled view held before. Rows are always
 * inflated from listview_classification_sublist_item.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;
import com.syvatia.shop2.model.cn.Classification;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {
    Context context;
    private List<Classification.Classification2> items;

    public static class SubCategoryViewHolder {
        public TextView nameText;
    }

    public SubCategoryAdapter(Context context, List<Classification.Classification2> items, int layoutResId) {
        this.context = context;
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
    public View getView(int position, View view, ViewGroup parent) {
        SubCategoryViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.listview_classification_sublist_item, null);
            holder = new SubCategoryViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.textview1);
            view.setTag(holder);

        } else {
            holder = (SubCategoryViewHolder) view.getTag();
        }
        // The name comes from the Classification2 at this position; the holder avoids a
        // findViewById on recycled rows.
        holder.nameText.setText(items.get(position).getCategoryName());
        final String categoryId = items.get(position).getCategoryId();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Starts the merchandise list with the fixed value 10088 and this row's category
                // id, then reports the click for analytics.
                MerchandiseListActivity.start(context, 10088, categoryId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }
}
