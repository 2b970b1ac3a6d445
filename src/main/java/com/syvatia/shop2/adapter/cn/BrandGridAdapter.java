/*
 * Shows brand prefecture images in a grid and opens a brand page when a cell is tapped. getView
 * inflates a cell only when no recycled view is given, sizes its image once by layoutType from the
 * width reported by ScreenUtils, and caches the image in a GridHolder tag. Every call then reloads
 * the image for the current position and replaces the click listener. layoutType also decides the
 * tap target: 3 opens Brand_ZoneActivity, and any other value opens List_InformationGoodsActivity
 * filtered by brand.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Brand_ZoneActivity;
import com.syvatia.shop2.activity.cn.List_InformationGoodsActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Brand_Zone;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BrandGridAdapter extends BaseAdapter
{
    private List<Brand_Zone.Prefecture> prefectures;
    private Context context;
    /**
     * Chooses both the image size and the tap target; only 1, 2 and 3 resize the image, and other
     * values keep the inflated size.
     */
    private int layoutType;

    public BrandGridAdapter(Context context, int layoutType ,List<Brand_Zone.Prefecture> prefectures)
    {
        super();
        this.context = context;
        this.prefectures = prefectures;
        this.layoutType = layoutType;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the grid shows no cells.
        return prefectures == null ? 0 : prefectures.size();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        GridHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.gridview_item_finder_brand,null);
            holder = new GridHolder();
            holder.image = (MyImageView) convertView.findViewById(R.id.finder_midbrand_gridview_image);
            // The cast requires the image's parent in gridview_item_finder_brand to be a
            // LinearLayout. Sizing happens only here, so a recycled cell keeps the size it got
            // when first inflated.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
            if(layoutType == 2){
                // With a reported width of 1080 this gives a height of 202 (3240 / 16, truncated)
                // and a width of 360, a 16:9 tile three to a row.
                layoutParams.height = (ScreenUtils.getScreenWidth(context) * 3) / 16;
                layoutParams.width = ScreenUtils.getScreenWidth(context) / 3;
            }else if(layoutType == 1){
                // With 1080 the height is 166320 / 309 = 538 and the width is 360, a tall tile.
                layoutParams.height = (ScreenUtils.getScreenWidth(context) * 154) / 309;
                layoutParams.width = ScreenUtils.getScreenWidth(context) / 3;
            }else if(layoutType == 3) {
                // Full-width banner: 1080 wide and 10800 / 37 = 291 high.
                layoutParams.width = ScreenUtils.getScreenWidth(context);
                layoutParams.height = (ScreenUtils.getScreenWidth(context)*10/37);
            }

            holder.image.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else
        {
            holder = (GridHolder) convertView.getTag();
        }
        String platformAward_Url = prefectures.get(position).getImgUrl();
        ImageLoader2.loadImage(platformAward_Url,holder.image);
        // A new listener is set on each bind, so the final position it captures matches the item
        // this recycled view now shows.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                Intent intent;
                if (layoutType == 3) {
                    intent = new Intent();
                    intent.setClass(context, Brand_ZoneActivity.class);
                    intent.putExtra("ImgUrl", prefectures.get(position).getImgUrl());
                    intent.putExtra("BrandId", prefectures.get(position).getUuid());
                    context.startActivity(intent);
                }else{
                    intent = new Intent();
                intent.setClass(context, List_InformationGoodsActivity.class);
                intent.putExtra("Kind_IfBrand", "brandId");
                intent.putExtra("Kind_Id", prefectures.get(position).getUuid());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity;
                // the brand-zone branch does not add it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);}
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public static class GridHolder
    {
        public MyImageView image;
    }
}
