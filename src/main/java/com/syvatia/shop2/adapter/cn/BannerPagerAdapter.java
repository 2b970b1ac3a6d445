/*
 * Feeds a ViewPager with a looping banner of ad views and opens a screen when a banner is tapped.
 * getCount reports a huge page count once there are two or more views, so the pager can keep
 * scrolling either way. instantiateItem folds each pager position back onto the real view list and
 * reuses the same view objects. The click listener picks its target activity from the matching
 * advertisement's bytype. The views list and advertisements list are read by the same index, so
 * they must line up entry for entry.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvatia.shop2.activity.cn.Home_EventShopActivity;
import com.syvatia.shop2.activity.cn.Home_advertisementActivity;
import com.syvatia.shop2.activity.cn.Home_webActivity;
import com.syvatia.shop2.activity.cn.MyMoneyBag_NewTopup_Activity;
import com.syvatia.shop2.model.cn.Carousel_Advertising;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Holds the banner page views and the advertisement data for them, paired by index.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private List<View> pageViews = null;
    private Context context = null;
    private List<Carousel_Advertising> advertisements;

    public BannerPagerAdapter(List<View> views, List<Carousel_Advertising> advertisements, Context context) {
        this.pageViews = views;
        this.context = context;
        this.advertisements = advertisements;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of failing in size().
        if (pageViews == null) {
            return 0;
        }
        // With zero or one view the real count is returned, so a single banner does not loop.
        if (pageViews.size() <= 1) {
            return pageViews.size();
        }
        // Two or more views report Integer.MAX_VALUE pages, and instantiateItem maps each page
        // back with a modulo.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are never detached here. The same view may then still have a parent when it is asked
     * for again, which instantiateItem handles.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Maps the virtual pager position onto a real view. With 3 views, position 7 becomes 7 % 3
        // = 1.
        position %= pageViews.size();
        // A remainder is negative only for a negative position, so the size is added to bring it
        // back into 0..size-1.
        if (position < 0) {
            position = position + pageViews.size();
        }
        ViewParent vp = pageViews.get(position).getParent();
        // The view may still be attached from an earlier page because destroyItem leaves it in
        // place. Removing it first avoids adding a view that already has a parent.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(pageViews.get(position));
        }
        ((ViewGroup) container).addView(pageViews.get(position));
        // Captured as a final copy so the anonymous listener can read the real index into
        // advertisements.
        final int adIndex = position;
        pageViews.get(position).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Types "1" through "5" get specific handling. Any other type falls through to the
                // same web screen that type "1" opens.
                if (advertisements.get(adIndex).getBytype().equals("1")) {
                    Intent intent = new Intent(context, Home_webActivity.class);
                    intent.putExtra("html", advertisements.get(adIndex).getFlashviewLink());
                    intent.putExtra("sign", "1");
                    context.startActivity(intent);
                } else if (advertisements.get(adIndex).getBytype().equals("2")) {
                    Intent intent = new Intent(context, Home_advertisementActivity.class);
                    intent.putExtra("name", advertisements.get(adIndex).getFlashviewLink());
                    intent.putExtra("Img", advertisements.get(adIndex).getFlashviewImg());
                    context.startActivity(intent);
                } else if (advertisements.get(adIndex).getBytype().equals("3")) {
                    Intent intent = new Intent();
                    intent.setClass(context, Home_EventShopActivity.class);
                    intent.putExtra("activityId", advertisements.get(adIndex).getFlashviewLink());
                    context.startActivity(intent);
                } else if (advertisements.get(adIndex).getBytype().equals("4")) {

                    Intent intent = new Intent(context, MyMoneyBag_NewTopup_Activity.class);
                    context.startActivity(intent);

                } else if (advertisements.get(adIndex).getBytype().equals("5")) {
                    // type 5 opens nothing
                } else {
                    Intent intent = new Intent(context, Home_webActivity.class);
                    intent.putExtra("html", advertisements.get(adIndex).getFlashviewLink());
                    intent.putExtra("sign", "1");
                    context.startActivity(intent);
                }

                // Reports the click to the analytics SDK after the navigation has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return pageViews.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
