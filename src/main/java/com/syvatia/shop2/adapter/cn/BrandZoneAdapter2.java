/*
 * Binds a list of brand-zone entries to full-width banner rows. Each row shows the entry's image
 * and opens Brand_ZoneActivity when tapped. getView inflates a row only when no recycled view is
 * given, sizes its image once, and keeps the image in an ImageHolder stored as the view's tag.
 * Later binds just reload the image and replace the click listener.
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
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Brand_ZoneActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Brand_Zone;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * @Description: 品牌专区适配器
 */

public class BrandZoneAdapter2 extends BaseAdapter {

    private Context context;
    private List<Brand_Zone.Prefecture> prefectures;
    private int layoutRes;

    public BrandZoneAdapter2(Context context, int layoutRes, List<Brand_Zone.Prefecture> prefectures) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.prefectures = prefectures;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return prefectures == null ? 0 : prefectures.size();
    }

    @Override
    public Object getItem(int position) {
        return prefectures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            MyImageView image = (MyImageView) convertView.findViewById(R.id.home_listview_image_);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            // Height is the screen width times 10/37 in integer math: a 1080-pixel-wide screen
            // gives 10800/37 = 291 pixels. The cast needs the image to sit inside a LinearLayout.
            params.height = ScreenUtils.getScreenWidth(context) * 10 / 37;
            params.width = ScreenUtils.getScreenWidth(context);
            image.setLayoutParams(params);
            holder = new ImageHolder(image);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        ImageLoader2.loadImage(prefectures.get(position).getImgUrl(), holder.image);
        // A new listener is set on every bind because recycled rows move to new positions, so the
        // captured position always matches the item now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Brand_ZoneActivity.class);
                // The activity gets the banner URL and the entry's uuid as the brand id.
                intent.putExtra("ImgUrl", prefectures.get(position).getImgUrl());
                intent.putExtra("BrandId", prefectures.get(position).getUuid());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    private final class ImageHolder {
        public MyImageView image;

        public ImageHolder(MyImageView image) {
            this.image = image;
        }
    }
}
