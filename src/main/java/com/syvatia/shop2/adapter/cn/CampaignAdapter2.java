/*
 * Lists campaigns in a ListView, each row showing a half-height banner, a title, an optional
 * subtitle, a live countdown and up to five preview images. getView either inflates a row and
 * caches its views in a CampaignViewHolder, or reuses the views cached in a recycled row, and then
 * rebinds everything for the position. The countdown length comes from server time strings and is
 * fixed once per campaign in the deadlines map, so scrolling a row away and back keeps the timer
 * running rather than restarting it. Tapping a row opens the campaign's event shop by its
 * activities id.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Home_EventShopActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Campaign_Act;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignAdapter2 extends BaseAdapter {
    private Context context;
    private List<Campaign_Act> campaigns;
    private int layoutId;
    /**
     * Parses both the campaign end time and the server's current time, so only their difference
     * matters, not the device clock.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /** Each campaign's end on the elapsed-time clock, fixed when the campaign is first bound. */
    private final Map<Campaign_Act, Long> deadlines = new HashMap<>();

    /**
     * The list is kept by reference, so getCount reflects later changes to it; a null list counts
     * as zero rows.
     */
    public CampaignAdapter2(Context context, int layoutId, List<Campaign_Act> campaigns) {
        this.context = context;
        this.layoutId = layoutId;
        this.campaigns = campaigns;
    }

    public int getCount() {
        if(this.campaigns == null)
            return 0;
        return this.campaigns.size();
    }

    public Object getItem(int position) {
        return this.campaigns.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final because the click listener built below reads it when the row is tapped.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyImageView mainImage;
        MyImageView imageOne;
        MyImageView imageTwo;
        MyImageView imageThree;
        MyImageView imageFour;
        MyImageView imageFive;
        LinearLayout imageLayout;
        TextView titleText;
        CountdownView countdown;
        TextView subtitleText;
        final View item;
        // A fresh row has no holder yet, so its views are looked up once and stored in the tag;
        // recycled rows read them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(this.layoutId, null);
            mainImage = (MyImageView) convertView.findViewById(R.id.list_home_today_imageItem);
            titleText = (TextView) convertView.findViewById(R.id.list_home_today_textItem);
            countdown= (CountdownView) convertView.findViewById(R.id.list_home_today_textTime);
            subtitleText = (TextView) convertView.findViewById(R.id.list_home_today_subTitle);
            imageOne = (MyImageView) convertView.findViewById(R.id.list_home_today_img_one);
            imageTwo = (MyImageView) convertView.findViewById(R.id.list_home_today_img_two);
            imageThree = (MyImageView) convertView.findViewById(R.id.list_home_today_img_three);
            imageFour = (MyImageView) convertView.findViewById(R.id.list_home_today_img_four);
            imageFive = (MyImageView) convertView.findViewById(R.id.list_home_today_img_five);
            imageLayout = (LinearLayout) convertView.findViewById(R.id.list_home_today_ll);
            CampaignViewHolder  holder = new CampaignViewHolder(mainImage, titleText, countdown, subtitleText, imageOne, imageTwo, imageThree, imageFour, imageFive, imageLayout);
            convertView.setTag(holder);
            // Sizes the banner to the full screen width and half that height, for example 1080 by
            // 540 pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainImage.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenWidth(context) / 2;
            layoutParams.width =  ScreenUtils.getScreenWidth(context);
            mainImage.setLayoutParams(layoutParams);
            item = convertView;
        } else {
            item = convertView;
            CampaignViewHolder holder = (CampaignViewHolder) item.getTag();
            mainImage = holder.mainImage;
            imageOne = holder.imageOne;
            imageTwo = holder.imageTwo;
            imageThree = holder.imageThree;
            imageFour = holder.imageFour;
            imageFive = holder.imageFive;
            imageLayout = holder.imageLayout;
            titleText = holder.titleText;
            countdown = holder.countdown;
            subtitleText = holder.subtitleText;
        }
        try {
            // The countdown uses server-provided end and now times, less the time elapsed since
            // the campaign was first bound.
            // For example, an end of 18:00:00 and a now of 17:30:00 on the same day give 1,800,000
            // ms.
            Long deadline = deadlines.get(campaigns.get(position));
            // The deadline is computed only on a campaign's first bind; later binds reuse it, so
            // the remaining time keeps shrinking between rebinds.
            if (deadline == null) {
                long endTime = dateFormat.parse(campaigns.get(position).activitiesEndsStr).getTime();
                long nowTime = dateFormat.parse(campaigns.get(position).getNowTimeStr()).getTime();
                // Anchors the end to the monotonic elapsed-time clock. For example, at an elapsed
                // time of 100,000 ms with 1,800,000 ms left, the deadline becomes 1,900,000; a
                // rebind at 400,000 restarts the view with 1,500,000 ms.
                deadline = SystemClock.elapsedRealtime() + endTime - nowTime;
                deadlines.put(campaigns.get(position), deadline);
            }
            countdown.start(deadline - SystemClock.elapsedRealtime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        titleText.setText(this.campaigns.get(position).getActivitiesTitle());
        // An empty subtitle removes the view from the layout; otherwise it is made visible again,
        // which matters for recycled rows.
        if(campaigns.get(position).getActivitiesSubTitle().equals("")) {
            subtitleText.setVisibility(View.GONE);
        }else{
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(this.campaigns.get(position).getActivitiesSubTitle());
        }
        // The preview strip appears only when there is at least one image URL; the first image is
        // loaded in every case.
        if(this.campaigns.get(position).imgUrls != null && this.campaigns.get(position).imgUrls.size() != 0) {
            imageLayout.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(0), imageOne);
            // Each branch sets all five visibilities, because a recycled row may still show images
            // from a campaign with more URLs.
            if (this.campaigns.get(position).imgUrls.size() == 1) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.INVISIBLE);
                imageThree.setVisibility(View.INVISIBLE);
                imageFour.setVisibility(View.INVISIBLE);
                imageFive.setVisibility(View.INVISIBLE);
            } else if (this.campaigns.get(position).imgUrls.size() == 2) {
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(1), imageTwo);
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.INVISIBLE);
                imageFour.setVisibility(View.INVISIBLE);
                imageFive.setVisibility(View.INVISIBLE);
            } else if (this.campaigns.get(position).imgUrls.size() == 3) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.INVISIBLE);
                imageFive.setVisibility(View.INVISIBLE);
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(1), imageTwo);
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(2), imageThree);
            } else if (this.campaigns.get(position).imgUrls.size() == 4) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.INVISIBLE);
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(1), imageTwo);
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(2), imageThree);
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(3), imageFour);
            } else {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(1), imageTwo);
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(2), imageThree);
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(3), imageFour);
                ImageLoader2.loadImage(this.campaigns.get(position).imgUrls.get(4), imageFive);
            }
        }else{
            imageLayout.setVisibility(View.GONE);
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
            imageFour.setVisibility(View.GONE);
            imageFive.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(this.campaigns.get(position).getActivitiesImage(), mainImage);
        // Replaces the banner's layout params on every bind with full screen width and half that
        // height, so the size holds for recycled rows too.
        mainImage.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context) / 2));
        // Logs the banner URL at error level on every bind.
        Logger.logError("sdffdsfdsfdssdfsdff", campaigns.get(position).getActivitiesImage());
        // A new listener is attached on each bind so it opens the campaign at the position this
        // row now shows.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Home_EventShopActivity.class);
                intent.putExtra("activityId", campaigns.get(position).getActivitiesId());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return item;
    }
    /**
     * Caches a row's views so recycled rows skip the findViewById lookups.
     */
    private final class CampaignViewHolder {
        public MyImageView mainImage;
        public TextView titleText;
        public CountdownView countdown;
        public TextView subtitleText;
        public MyImageView imageOne;
        public MyImageView imageTwo;
        public MyImageView imageThree;
        public MyImageView imageFour;
        public MyImageView imageFive;
        public LinearLayout imageLayout;

        public CampaignViewHolder(MyImageView mainImage, TextView titleText, CountdownView countdown, TextView subtitleText, MyImageView imageOne, MyImageView imageTwo, MyImageView imageThree, MyImageView imageFour,MyImageView imageFive ,LinearLayout imageLayout) {
            this.mainImage = mainImage;
            this.imageOne = imageOne;
            this.imageTwo = imageTwo;
            this.imageThree = imageThree;
            this.imageFour = imageFour;
            this.imageFive = imageFive;
            this.titleText = titleText;
            this.countdown = countdown;
            this.subtitleText = subtitleText;
            this.imageLayout = imageLayout;
        }
    }
}
