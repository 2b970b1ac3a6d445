/*
 * Lists presell goods in either a grid layout (mode 2) or a list layout (mode 1), chosen by the
 * caller. Each Goods item shows its image, country flag, name, minimum total price, minimum order,
 * booked count, quality tag and an action label. getView inflates the caller's layout once per new
 * row, looks up that mode's view ids and caches them in a GoodsItemHolder tag, and recycled rows
 * read the views back from the holder. Every bind then rewrites all fields and reattaches a click
 * listener that opens ProductActivity for the row's goods id.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PresellGoodsAdapter extends BaseAdapter {

    private ArrayList<Goods> goods;
    private Context context;
    /**
     * viewMode must match layoutId: mode 2 expects the grid ids and mode 1 the list ids. Only
     * these two values look up any views.
     */
    private int viewMode,layoutId;
    /**
     * Formats prices with at least one integer digit and exactly two decimals, so 3 becomes 3.00
     * and 12.5 becomes 12.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public PresellGoodsAdapter(Context context, int layoutId, int mode, ArrayList<Goods> goods) {
        this.context = context;
        this.layoutId = layoutId;
        this.goods = goods;
        this.viewMode = mode;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsItemHolder holder;
        MyImageView image = null;
        TextView saleStatus = null;
        TextView numView = null;
        MyTextView description = null;
        PriceTextView priceView = null;
        MyImageView flagImage = null;
        TextView quality = null;
        RelativeLayout recommendLayout = null;
        TextView actionText = null;

        if (convertView == null) {
            // With a null parent, the root element's layout_ attributes are not applied to the
            // row.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            if (viewMode == 2) {
                image = (MyImageView) convertView.findViewById(R.id.presell_prefecture_gridview_image);
                flagImage = (MyImageView) convertView.findViewById(R.id.flag_imageView);
                description = (MyTextView) convertView.findViewById(R.id.presell_prefecture_description);
                priceView = (PriceTextView) convertView.findViewById(R.id.presell_prefecture_minimum_price);
                numView = (TextView) convertView.findViewById(R.id.presell_prefecture_num_rise);
                saleStatus = (TextView) convertView.findViewById(R.id.presell_prefecture_num_book);
                quality = (TextView) convertView.findViewById(R.id.presell_prefecture_grid_quality);
                recommendLayout = (RelativeLayout) convertView.findViewById(R.id.presell_prefecture_recommend_rl);
                actionText = (TextView) convertView.findViewById(R.id.presell_prefecture_such);
                Logger.logValue("qiso", viewMode + "adapter");

                // Makes the grid image a square half the screen wide, so a 1080 px screen gives
                // 540×540. The cast needs the image's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
                lp.height = ScreenUtils.getScreenWidth(context) / 2;
                lp.width = ScreenUtils.getScreenWidth(context) / 2;
                image.setLayoutParams(lp);

            } else if (viewMode == 1) {
                Logger.logValue("qiso", viewMode + "adapter");
                flagImage = (MyImageView) convertView.findViewById(R.id.flag_imageView);
                image = (MyImageView) convertView.findViewById(R.id.presell_prefecture_list_image);
                saleStatus = (TextView) convertView.findViewById(R.id.presell_prefecture_list_already);
                priceView = (PriceTextView) convertView.findViewById(R.id.presell_prefecture_minimum_price);
                numView = (TextView) convertView.findViewById(R.id.presell_prefecture_list_num);
                description = (MyTextView) convertView.findViewById(R.id.presell_prefecture_list_description);
                quality = (TextView) convertView.findViewById(R.id.presell_prefecture_list_quality);
                recommendLayout = (RelativeLayout) convertView.findViewById(R.id.presell_prefecture_recommend_list);
                actionText = (TextView) convertView.findViewById(R.id.presell_prefecture_list_earnest);
            }
            // The holder keeps whatever views this mode found. The else branch copies them back
            // into the same locals, so the binding code below is shared by both paths.
            holder = new GoodsItemHolder(image, flagImage, saleStatus, priceView, numView, description, quality, recommendLayout, actionText);
            convertView.setTag(holder);


        } else {

            holder = (GoodsItemHolder) convertView.getTag();
            image = holder.image;
            flagImage = holder.flagImage;
            saleStatus = holder.saleStatus;
            numView = holder.numView;
            priceView = holder.priceView;
            description = holder.description;
            quality = holder.quality;
            recommendLayout = holder.recommendLayout;
            actionText = holder.actionText;
        }

        try {
            goods.get(position).getMeasurementUnit().equals("");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // minTotalAmount must be a numeric string. Double.parseDouble throws NullPointerException
        // on null and NumberFormatException on non-numeric text.
        double minTotal = Double.parseDouble(goods.get(position).minTotalAmount);
        priceView.setPriceText("" + priceFormat.format(minTotal));
        // The quality badge shows only for a non-null, non-empty qualityName. Otherwise its whole
        // layout is hidden, which also clears a badge left on a recycled row.
        if (goods.get(position).qualityName != null && !goods.get(position).qualityName.equals("") && !goods.get(position).qualityName.isEmpty()) {
            recommendLayout.setVisibility(View.VISIBLE);
            quality.setText(goods.get(position).qualityName);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
        // Same show-or-hide pattern for the country flag: a set URL loads the flag, and otherwise
        // the view is gone, so a recycled row never keeps the previous flag.
        if (!TextUtils.isEmpty(goods.get(position).countryImgUrl)) {
            flagImage.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(goods.get(position).countryImgUrl,flagImage);
        } else {
            flagImage.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(goods.get(position).getGoodImg1(), image);
        String sales = goods.get(position).getSaleNum();
        description.setResImageLefttText(R.mipmap.thepreysicon,goods.get(position).getGoodsName());
        // Joins the minimum quantity and the unit, so 10 and a unit U give 10U起订 (minimum order
        // 10U). A null unit prints as the text null.
        numView.setText(goods.get(position).getSingleMinNum()+goods.get(position).getMeasurementUnit()+"起订");
        saleStatus.setText("已预定 " + sales + goods.get(position).getMeasurementUnit());
        // presellPayType "2" labels the action as order now. Any other value shows the minimum
        // deposit, so 50 gives 最低定金 50元. A null presellPayType throws here.
        if (goods.get(position).presellPayType.equals("2")) {
            actionText.setText("立即订购");
        } else {
            actionText.setText("最低定金 " + goods.get(position).minEarnestAmount + "元");
        }
        Logger.logError("GDSGDSdg",goods);

        // A new listener is set on every bind, so a recycled row opens the goods at its current
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,ProductActivity.class);
                // The goods id travels as the Good_Id extra, and the receiving screen must read
                // that same key.
                intent.putExtra("Good_Id",goods.get(position).getGoodsId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches one row's views so that getView looks them up only once per inflated row.
     */
    private final class GoodsItemHolder {
        public MyImageView image;
        public MyImageView flagImage;
        public TextView saleStatus;
        public TextView numView;
        public PriceTextView priceView;
        public MyTextView description;
        public TextView quality;
        public RelativeLayout recommendLayout;
        public TextView actionText;

        public GoodsItemHolder(MyImageView image, MyImageView flagImage, TextView saleStatus, PriceTextView priceView, TextView numView, MyTextView description, TextView quality, RelativeLayout recommendLayout, TextView actionText) {
            this.image = image;
            this.flagImage = flagImage;
            this.saleStatus = saleStatus;
            this.numView = numView;
            this.priceView = priceView;
            this.description = description;
            this.quality = quality;
            this.recommendLayout = recommendLayout;
            this.actionText = actionText;
        }
    }
}
