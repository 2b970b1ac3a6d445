/*
 * Fills a grid of sale items from maps holding "image", a drawable resource id as text, and
 * "text", the price. The price is shown after a currency sign. Rows reuse a holder kept in the
 * view tag. Each bind attaches a click listener that shows a short toast chosen by position 0, 1
 * or 2 and then reports the click to Sensors Data tracking.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class SaleGridAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> items;
    /**
     * Caller-supplied layout; it must contain views with ids finder_sale_gridview_image and
     * finder_sale_price_text.
     */
    private int layoutResId;

    private final class SaleGridViewHolder {
        public ImageView imageView;
        public TextView priceText;

        public SaleGridViewHolder(ImageView imageView, TextView priceText) {
            this.imageView = imageView;
            this.priceText = priceText;
        }
    }

    public SaleGridAdapter(Context context, int layoutResId, List<Map<String, Object>> items) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public int getCount() {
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

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        SaleGridViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(layoutResId, null);
            holder = new SaleGridViewHolder((ImageView) view.findViewById(R.id.finder_sale_gridview_image),
                    (TextView) view.findViewById(R.id.finder_sale_price_text));
            view.setTag(holder);
        } else {
            holder = (SaleGridViewHolder) view.getTag();
        }

        // The drawable is set as the image view's background, not its content; parseInt throws
        // NumberFormatException if the value is not a plain integer.
        holder.imageView.setBackground(context.getResources().getDrawable(Integer.parseInt(items.get(position).get("image").toString())));
        // Example: a "text" value of 99 is shown as ￥99.
        holder.priceText.setText("￥" + items.get(position).get("text").toString());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Positions beyond 2 show no toast, but the click is still tracked.
                switch (position) {
                    case 0:
                        Toast.makeText(context, "1tao", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(context, "222", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(context, "333", Toast.LENGTH_SHORT).show();
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }
}
