/*
 * Lists the goods of a logistics record with price, quantity, description and image, and lets the
 * user toggle each item's selection by tapping a dot icon. The selection is stored in the
 * LogisticsDetail.GoodList objects themselves through setIsSelected, so other code holding the
 * same list can read which goods were picked. getView reuses rows through a ViewHolder tag and
 * installs a new click listener on each bind, so a tap acts on the position last bound to that
 * row.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.LogisticsDetail;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DeliverGoodsAdapter extends BaseAdapter {

    private List<LogisticsDetail.GoodList>  goods;

    Context context;

    public DeliverGoodsAdapter(Context context, List<LogisticsDetail.GoodList> goods){
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return (goods == null ? 0 : goods.size());
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final ViewHolder finalHolder;

        if (convertView == null) {

            convertView=LayoutInflater.from(context).inflate(R.layout.listview_orders_management_deliver_goods,null);

            holder = new ViewHolder();
            holder.price = (TextView) convertView.findViewById(R.id.deliver_goods_listview_price);
            holder.count = (TextView)convertView.findViewById(R.id.orders_management_count);
            holder.description = (TextView)convertView.findViewById(R.id.deliver_goods_listview_description);
            holder.image = (MyImageView) convertView.findViewById(R.id.deliver_goods_listview_image);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.deliver_goods_listview_chose_image);
            convertView.setTag(holder);

        }else{

            holder =(ViewHolder) convertView.getTag();

        }

        // Price gets a "￥" prefix and the count an "X" prefix, so a product number of 3 shows as
        // "X3".
        holder.price.setText("￥"+goods.get(position).getProductPrice());
        holder.count.setText("X"+goods.get(position).getProductNumber());
        holder.description.setText(goods.get(position).getDetailDescriptionText());
        ImageLoader2.loadImage(goods.get(position).getProductImg(),holder.image);

        // The anonymous listener below can only capture effectively final locals, and holder is
        // assigned in two branches, so it is copied here first.
        finalHolder = holder;

        holder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Flips the model's flag and swaps the dot drawable directly on this row instead
                // of calling notifyDataSetChanged, so only the tapped row is redrawn.
                if (goods.get(position).isSelected()){
                    goods.get(position).setIsSelected(false);
                    finalHolder.selectImage.setBackgroundResource(R.mipmap.purchass_dots_);
                }else {
                    goods.get(position).setIsSelected(true);
                    finalHolder.selectImage.setBackgroundResource(R.mipmap.full_small_dots_);
                }
                // Reports the click to the Sensors Data analytics SDK after the state change.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        return convertView;

    }

    /**
     * Holds the row's child views; one is created per inflated row and kept as that row's tag.
     */
    public static class ViewHolder {
        public TextView price;
        public TextView count;
        public TextView description;
        public MyImageView image;
        public ImageView selectImage;
    }

}
