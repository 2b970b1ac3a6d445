/*
 * Fills a grid with home-page category tiles, each one an image and a name, using an item layout
 * the caller supplies. Each image is loaded through ImageLoader2 from appImg, and tapping a tile
 * starts one of two screens depending on appgenreType. The two child views are cached in a holder
 * on the view's tag, so recycled tiles skip findViewById.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.PresellListGoodsActivity;
import com.syvatia.shop2.activity.cn.SignInActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.NewHomeClassification;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

//gridview使用的这个适配器的选择

public class HomeClassificationAdapter extends BaseAdapter {

    private Context context;
    private List<NewHomeClassification.ResultsBean> results;
    /**
     * Resource id of the tile layout. It must contain a MyImageView home_gridview_image and a
     * TextView home_gridview_text, or the casts in getView fail or the holder gets nulls.
     */
    private int layoutId;  //条目布局

    public HomeClassificationAdapter(Context context, int layoutId, List<NewHomeClassification.ResultsBean> results) {
        this.context = context;
        this.layoutId = layoutId;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Built with both views when the tile is inflated, so a recycled view always has them ready.
     */
    private final class ViewHolder {
        public MyImageView imageView;
        public TextView textView;

        public ViewHolder( MyImageView imageView, TextView textView) {
            this.imageView = imageView;
            this.textView = textView;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyImageView imageView = null;
        TextView textView = null;

        if (convertView == null) {
            // Inflated with no parent, so the grid supplies the tile's layout params.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);

            imageView = (MyImageView) convertView.findViewById(R.id.home_gridview_image);
            textView = (TextView) convertView.findViewById(R.id.home_gridview_text);

            ViewHolder viewHolder = new ViewHolder(imageView, textView);
            convertView.setTag(viewHolder);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            imageView = viewHolder.imageView;
            textView = viewHolder.textView;
        }

            textView.setText(results.get(position).className);

            // Loaded on every bind so that a recycled tile shows its new image in place of the
            // previous one.
            ImageLoader2.loadImage(results.get(position).appImg,imageView);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Intent intent = new Intent();



                // Type 1 opens the presell list filtered by category: Kind_IfBrand names the
                // filter kind and Kind_Id carries lastCategoryId. Any other string opens the
                // sign-in screen. appgenreType must not be null here.
                if(results.get(position).appgenreType.equals("1"))
                {
                    intent.setClass(context, PresellListGoodsActivity.class);
                    intent.putExtra("Kind_IfBrand","categoryId");
                    intent.putExtra("Kind_Id",results.get(position).lastCategoryId);
                }else{
                    intent.setClass(context, SignInActivity.class);
                }

                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

}
