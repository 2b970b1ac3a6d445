/*
 * Shows traffic advisory messages with a title, content and an image loaded through ImageLoader2,
 * and opens Home_EventShopActivity for the tapped message. MessageDateAdapter3 creates one of
 * these as the inner adapter for each date row. The click passes the message's active id under
 * "activityId" and its goods image under "Img" as intent extras.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Home_EventShopActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.TrafficAdvisory;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TrafficAdvisoryAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start the event screen.
     */
    Context context ;

    private List<TrafficAdvisory.TrafficAdvisorys> items;

    public static class TrafficViewHolder {
        public TextView titleText;
        public TextView contentText;
        public MyImageView image;
    }

    public TrafficAdvisoryAdapter(Context context, List<TrafficAdvisory.TrafficAdvisorys> advisorys){
        this.context = context;
        this.items = advisorys;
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
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public View getView(final int position, View view, ViewGroup parent) {
        TrafficViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.listview_message_traffic_advisory, null);
            holder = new TrafficViewHolder();
            holder.titleText = (TextView) view.findViewById(R.id.message_traffic_advisory_listItem_name);
            holder.contentText = (TextView) view.findViewById(R.id.message_traffic_advisory_listItem_activityText);
            holder.image = (MyImageView) view.findViewById(R.id.message_traffic_advisory_listItem_image);
            view.setTag(holder);
        } else {
            holder = (TrafficViewHolder) view.getTag();
        }

        holder.titleText.setText(items.get(position).getMessageTitle());
        holder.contentText.setText(items.get(position).getMessageContent());
        // The image is requested on every bind, so a recycled row's image view is pointed at the
        // current item's image.
        ImageLoader2.loadImage(items.get(position).getMessageImg(),holder.image);
        // The listener captures position and reads items when clicked, so it uses whatever entry
        // sits at that index at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Home_EventShopActivity.class);
                intent.putExtra("activityId", items.get(position).getActiveId());
                intent.putExtra("Img", items.get(position).getGoodImg());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }
}
