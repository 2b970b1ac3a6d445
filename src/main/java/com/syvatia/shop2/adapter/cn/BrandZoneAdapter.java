/*
 * Shows brand prefecture images as fixed 16:9 tiles and opens the goods list for a brand when a
 * tile is tapped. The row layout is supplied by the caller. getView inflates it only when no
 * recycled view is given, sizes the image once, and keeps it in an ImageHolder tag, so later binds
 * only reload the image and replace the click listener. Every tap starts
 * List_InformationGoodsActivity with the prefecture's uuid as the brand id.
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
import com.syvatia.shop2.activity.cn.List_InformationGoodsActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Brand_Zone;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BrandZoneAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Any layout passed here must contain home_listview_letter_imv inside a LinearLayout, because
     * getView looks it up by that id and casts its params.
     */
    private int layoutResId;
    private List<Brand_Zone.Prefecture> prefectures;

    public BrandZoneAdapter(Context context, int layoutResId, List<Brand_Zone.Prefecture> prefectures)
    {
        this.context = context;
        this.layoutResId = layoutResId;
        this.prefectures = prefectures;
    }

    @Override
    public int getCount()
    {
        // A null list is treated as empty.
        int size = prefectures == null ? 0 : prefectures.size();
        return size;
    }

    @Override
    public Object getItem(int position)
    {
        return prefectures.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * TargetApi only affects lint API-level checks and has no effect at run time.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ImageHolder holder;
        MyImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            imageView = (MyImageView) convertView.findViewById(R.id.home_listview_letter_imv);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // With a reported width of 1080 the tile is 202 high and 360 wide, three tiles per row
            // at 16:9.
            params.height = (ScreenUtils.getScreenWidth(context) * 3) / 16;
            params.width = ScreenUtils.getScreenWidth(context) / 3;
            imageView.setLayoutParams(params);
            holder = new ImageHolder(imageView);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
            // Recycled rows reuse the already sized image view from the tag.
            imageView = holder.image;
        }
        String platformAward_Url = prefectures.get(position).getImgUrl();
        ImageLoader2.loadImage(platformAward_Url,imageView);

        // Replaced on each bind, so the captured position matches the current item.
        convertView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            @SensorsDataInstrumented public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(context, List_InformationGoodsActivity.class);
                intent.putExtra("Kind_IfBrand", "brandId");
                intent.putExtra("Kind_Id", prefectures.get(position).getUuid());
                // Needed for startActivity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    private final class ImageHolder
    {
        public MyImageView image;

        public ImageHolder(MyImageView imageView)
        {
            image = imageView;
        }
    }

}
