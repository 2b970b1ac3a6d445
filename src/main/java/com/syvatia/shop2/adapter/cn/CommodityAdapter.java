/*
 * Shows advertised commodities as full-width banner rows, each with an end time, a brand line and
 * a background image. Each row's holder is built and its image sized once per inflated view.
 * getView then rebinds the texts and image and installs a click listener that opens
 * Home_webActivity with the ad's URL.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Home_webActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Commodity;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CommodityAdapter extends BaseAdapter {

    private Context context;
    private List<Commodity> commodities;

    public CommodityAdapter(Context context, List<Commodity> list) {
        this.context = context;
        this.commodities = list;

    }

    @Override
    public int getCount() {
        return  commodities == null ? 0 : commodities.size();
    }

    @Override
    public Object getItem(int i) {
        return commodities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        CommodityViewHolder holder = null;
        // The image size is set only when a row is first inflated; recycled rows keep the layout
        // params already set.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_home_commodity, null);
            holder = new CommodityViewHolder();
            holder.timeText = (TextView) view.findViewById(R.id.commodity_time);
            holder.titleText = (TextView) view.findViewById(R.id.commodity_title);
            holder.backgroundImage = (MyImageView) view.findViewById(R.id.event_commodity_background);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.backgroundImage.getLayoutParams();
            // The banner is half as tall as it is wide; on a 1080 px wide screen it becomes 1080 ×
            // 540 px.
            params.height = ScreenUtils.getScreenWidth(context) / 2 ;
            params.width = ScreenUtils.getScreenWidth(context);
            holder.backgroundImage.setLayoutParams(params);
            view.setTag(holder);
        } else {
            holder = (CommodityViewHolder) view.getTag();
        }
        // These texts and the image are rebound on every call, so a recycled row never shows the
        // previous item.
        holder.timeText.setText(commodities.get(position).getAdEndTime());
        holder.titleText.setText(commodities.get(position).getAdBrandCompany());
        ImageLoader2.loadImage(commodities.get(position).adImg, holder.backgroundImage);
        // A new listener replaces the old one on each call, so a recycled row opens the URL of the
        // item it now shows, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent toWeb = new Intent(context,Home_webActivity.class);
                // The target activity reads the ad URL under the "html" key.
                toWeb.putExtra("html",commodities.get(position).getAdUrl());
                context.startActivity(toWeb);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    public static class CommodityViewHolder {
        public MyImageView backgroundImage;
        public TextView timeText;
        public TextView titleText;
    }
}
