/*
 * Shows a fixed menu of message categories and opens a screen when a row is tapped. Each row is
 * built from a map with "title" and "image" keys. The image value is turned into a drawable
 * resource id through toString and Integer.parseInt, so it must hold an integer resource id. Taps
 * are routed by row position, not by map content: positions 0, 1 and 2 open the system
 * notification, traffic advisory and trading reminder activities, so the list order must match.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Message_System_NotificationActivity;
import com.syvatia.shop2.activity.cn.Message_Trading_ReminderActivity;
import com.syvatia.shop2.activity.cn.Message_Traffic_AdvisoryActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class MessageEntryAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> items;
    /**
     * Row layout chosen by the caller; it must contain views with ids message_image and
     * message_title.
     */
    private int layoutResId;

    private final class MessageEntryViewHolder {
        public ImageView imageView;
        public TextView titleText;

        public MessageEntryViewHolder(ImageView imageView, TextView titleText) {
            this.imageView = imageView;
            this.titleText = titleText;
        }
    }

    public MessageEntryAdapter(Context context, int layoutResId, List<Map<String, Object>> items) {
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

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MessageEntryViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(layoutResId, null);
            holder = new MessageEntryViewHolder((ImageView) view.findViewById(R.id.message_image),
                    (TextView) view.findViewById(R.id.message_title));
            view.setTag(holder);
        } else {
            holder = (MessageEntryViewHolder) view.getTag();
        }
        // Both keys must be present; a missing key makes get return null and the toString call
        // then throws.
        holder.titleText.setText(items.get(position).get("title").toString());
        holder.imageView.setImageDrawable(context.getResources().getDrawable(Integer.parseInt(items.get(position).get("image").toString())));

        // A new listener is attached on every bind, so a recycled row always routes by the
        // position it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Positions 3 and above match no case and open nothing, but the click is still
                // reported to tracking.
                switch (position) {
                    case 0:
                        context.startActivity(new Intent(context, Message_System_NotificationActivity.class));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, Message_Traffic_AdvisoryActivity.class));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, Message_Trading_ReminderActivity.class));
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }
}
