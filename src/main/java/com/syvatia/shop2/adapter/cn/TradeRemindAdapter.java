/*
 * Lists trade reminder messages; each row shows the title, description, order id and goods image,
 * and a details marker appears only when there is an order id. Tapping a row with a non-empty
 * order id opens OrdersDetailsActivity in a new task and passes the order id, a status code and a
 * fixed mark. Rows without an order id open nothing, but the click is still reported to the
 * analytics helper.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.OrdersDetailsActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.TradeRemind;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 消息--交易提醒
 */

public class TradeRemindAdapter extends BaseAdapter {

    private List<TradeRemind.TradeReminds> remindList;
    /**
     * Shared by all rows and rebuilt on each click that opens details, so it only holds the last
     * intent started.
     */
    private Intent detailIntent;
    Context context;

    public TradeRemindAdapter(Context context, List<TradeRemind.TradeReminds> remindList) {
        this.context = context;

        this.remindList = remindList;

    }

    @Override
    public int getCount() {

        return remindList == null ? 0 : remindList.size();
    }

    @Override
    public Object getItem(int position) {

        return remindList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * TargetApi only silences lint API-level warnings for this method and does not change what it
     * does at runtime.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TradeRemindViewHolder holder;
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.listview_message_trading_reminder, null);
            holder = new TradeRemindViewHolder();

            holder.titleView = (TextView) view.findViewById(R.id.message_trading_remind_listItem_title);
            holder.descriptionView = (TextView) view.findViewById(R.id.message_trading_remind_listItem_description);
            holder.numberView = (TextView) view.findViewById(R.id.message_trading_remind_listItem_number);
            holder.imageView = (MyImageView) view.findViewById(R.id.message_trading_remind_listItem_image);
            holder.detailsView = (TextView) view.findViewById(R.id.message_trading_remind_listItem_details);

            view.setTag(holder);
        } else {
            holder = (TradeRemindViewHolder) view.getTag();
        }

        holder.titleView.setText(remindList.get(position).getMessageTitle());
        holder.descriptionView.setText(remindList.get(position).getDescriptionText());
        holder.numberView.setText(remindList.get(position).getOrderId());

        ImageLoader2.loadImage(remindList.get(position).getGoodImg(), holder.imageView);
        // An empty order id hides the details marker; a null order id throws, since equals is
        // called on it.
        if (remindList.get(position).getOrderId().equals("")) {
            holder.detailsView.setVisibility(View.GONE);
        } else {
            holder.detailsView.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The same empty-order check as the marker, so only rows that show the marker open
                // details.
                if (!remindList.get(position).getOrderId().equals("")) {
                    SharedPreferences prefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
                    String user_type = prefs.getString("userType", "0");

                    detailIntent = new Intent(context, OrdersDetailsActivity.class);
                    // An empty status is sent as -2. Otherwise the status must be an integer
                    // string, so "3" sends 3, while a non-numeric value makes parseInt throw
                    // NumberFormatException.
                    if (remindList.get(position).getOrderStatus().equals("")) {
                        detailIntent.putExtra("extra", -2);
                    } else {
                        detailIntent.putExtra("extra", Integer.parseInt(remindList.get(position).getOrderStatus()));
                    }

                    detailIntent.putExtra("orderId", remindList.get(position).getOrderId());
                    // NEW_TASK lets startActivity succeed even when context is not an Activity,
                    // such as an application context.
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    detailIntent.putExtra("mark", 1101);

                    context.startActivity(detailIntent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    /**
     * Caches the five row views and is stored as the row view's tag.
     */
    public static class TradeRemindViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public TextView numberView;
        public MyImageView imageView;
        public TextView detailsView;
    }
}
