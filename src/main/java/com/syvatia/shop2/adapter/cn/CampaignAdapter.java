/*
 * Binds campaign entries into grid cells. Each cell shows the title, a banner sized from the
 * screen width and a countdown to the campaign end, and tapping it opens Home_EventShopActivity
 * with the campaign id. The countdown length comes from two time strings on the item, parsed with
 * the shared dateFormat. The end is therefore measured against the item's own now time, not the
 * device clock.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Home_EventShopActivity;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.BaseGridAdapter;
import com.syvatia.shop2.adapter.cn.listAdapterHelper.CommonViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Campaign_Act;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CampaignAdapter extends BaseGridAdapter<Campaign_Act> {
    /**
     * The pattern must match both activitiesEndsStr and the now time string. A mismatch throws
     * ParseException, which is caught below and leaves this cell's countdown unstarted.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CampaignAdapter(Context context, List<Campaign_Act> data) {
        super(context, R.layout.homecomponent_head_item_campaign, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, final Campaign_Act item, int position) {
        holder.setText(R.id.item_campaign_title, item.getActivitiesTitle());
        MyImageView myImageView = (MyImageView) holder.getView(R.id.item_campaign_img);
        // The width is the full screen and the height is half of it, so a 1080-pixel-wide screen
        // gives a 1080 by 540 banner.
        RelativeLayout.LayoutParams LayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context) / 2);
        myImageView.setLayoutParams(LayoutParams);
        ImageLoader2.loadImage(item.getActivitiesImage(), myImageView);
        try {
            // This is the difference in milliseconds: an end one hour after the now time gives
            // 3,600,000.
            long differ = dateFormat.parse(item.activitiesEndsStr).getTime() - dateFormat.parse(item.getNowTimeStr()).getTime();
            CountdownView mCvCountdownView = (CountdownView) holder.getView(R.id.item_campaign_time);
            mCvCountdownView.start(differ);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setOnClickListener(R.id.item_campaign_layout, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Home_EventShopActivity.class);
                // The campaign is passed to the next screen only by its id, under the activityId
                // extra.
                intent.putExtra("activityId", item.getActivitiesId());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
