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
 * Banner pager that loops. With more than one view the count is Integer.MAX_VALUE and positions
 * wrap by modulo. advertisements must match pageViews in size and order, since the click uses the
 * same index.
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
        if (pageViews == null) {
            return 0;
        }
        // A single banner does not loop, so it cannot be swiped past itself.
        if (pageViews.size() <= 1) {
            return pageViews.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Views are never removed here. instantiateItem detaches a view from its old parent before
     * adding it again.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        // Maps the huge position to a real index, e.g. position 7 with 3 views gives 1. A negative
        // remainder is shifted back into range.
        arg1 %= pageViews.size();
        if (arg1 < 0) {
            arg1 = arg1 + pageViews.size();
        }
        // ViewGroup.addView throws if the child already has a parent, so the view is detached
        // first.
        ViewParent vp = pageViews.get(arg1).getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(pageViews.get(arg1));
        }
        ((ViewGroup) arg0).addView(pageViews.get(arg1));
        // Final copy of the wrapped index for use inside the listener.
        final int adIndex = arg1;
        pageViews.get(arg1).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // bytype routing: "1" and any unknown type open the link in the web page. "2"
                // opens the ad screen with link and image, "3" the event shop by activity id, "4"
                // top-up, and "5" nothing.
                if (advertisements.get(adIndex).getBytype().equals("1")) {
                    Intent intent1 = new Intent(context, Home_webActivity.class);
                    intent1.putExtra("html", advertisements.get(adIndex).getFlashviewLink());
                    intent1.putExtra("sign", "1");
                    context.startActivity(intent1);
                } else if (advertisements.get(adIndex).getBytype().equals("2")) {
                    Intent intent2 = new Intent(context, Home_advertisementActivity.class);
                    intent2.putExtra("name", advertisements.get(adIndex).getFlashviewLink());
                    intent2.putExtra("Img", advertisements.get(adIndex).getFlashviewImg());
                    context.startActivity(intent2);
                } else if (advertisements.get(adIndex).getBytype().equals("3")) {
                    Intent intent2 = new Intent();
                    intent2.setClass(context, Home_EventShopActivity.class);
                    intent2.putExtra("activityId", advertisements.get(adIndex).getFlashviewLink());
                    context.startActivity(intent2);
                } else if (advertisements.get(adIndex).getBytype().equals("4")) {

                    Intent intent2 = new Intent(context, MyMoneyBag_NewTopup_Activity.class);
                    context.startActivity(intent2);

                } else if (advertisements.get(adIndex).getBytype().equals("5")) {
                    // type 5 opens nothing
                } else {
                    Intent intent1 = new Intent(context, Home_webActivity.class);
                    intent1.putExtra("html", advertisements.get(adIndex).getFlashviewLink());
                    intent1.putExtra("sign", "1");
                    context.startActivity(intent1);
                }

                // The click is tracked for every type, including "5".
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return pageViews.get(arg1);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
