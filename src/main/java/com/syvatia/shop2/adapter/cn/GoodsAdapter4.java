/*
 * Binds product entries to either a grid cell or a list row, chosen by viewMode. Each entry shows
 * an image, a country flag, its name, the sample price, discount text, a struck-through original
 * price, remaining sample stock and an optional quality badge. On a fresh view, getView looks up
 * the widgets by the ids of the chosen mode and stores them in a GoodsHolder tag. On a recycled
 * view it copies them back out of the holder, so both paths reach the same binding code. Tapping a
 * row opens ProductActivity with the product id.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;

//产品列表的适配器
public class GoodsAdapter4 extends BaseAdapter {

    private Context context;
    private ArrayList<Goods> goodsList;
    private int layoutId;
    /**
     * 2 selects the grid ids and 1 the list ids, and layoutId must be the layout holding those
     * ids. Any other mode leaves every widget null, and the binding below dereferences them.
     */
    private int viewMode;
    //定义数据格式
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public GoodsAdapter4(Context context, int layoutId, int viewMode, ArrayList<Goods> goodsList) {
        this.context = context;
        this.layoutId = layoutId;
        this.goodsList = goodsList;
        this.viewMode = viewMode;
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsHolder holder = null;
        View view = convertView;
        MyImageView goodsImage = null, countryFlag = null;
        MyTextView goodsName = null;
        PriceTextView price = null;
        TextView preferential = null, originalPrice = null, surplusNum = null, qualityText = null;
        RelativeLayout recommendLayout = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            if (viewMode == 2) {
                goodsImage = (MyImageView) view.findViewById(R.id.take_list_goods_iv);
                countryFlag = (MyImageView) view.findViewById(R.id.flag_imageView);
                goodsName = (MyTextView) view.findViewById(R.id.take_list_goods_description);
                price = (PriceTextView) view.findViewById(R.id.take_goods_list_price_pt);
                preferential = (TextView) view.findViewById(R.id.take_list_goods_preferential);
                originalPrice = (TextView) view.findViewById(R.id.take_goods_list_original_price_tv);
                surplusNum = (TextView) view.findViewById(R.id.take_good_list_surplus_num);
                recommendLayout = (RelativeLayout) view.findViewById(R.id.take_recommend_rl);
                qualityText = (TextView) view.findViewById(R.id.take_grid_quality);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goodsImage.getLayoutParams();
                // Only grid cells are resized, to a square of half the screen width (540 by 540 on
                // a 1080-pixel screen). The cast needs the image's parent to be a RelativeLayout.
                params.height = ScreenUtils.getScreenWidth(context) / 2;
                params.width = ScreenUtils.getScreenWidth(context) / 2;
                goodsImage.setLayoutParams(params);
            } else if (viewMode == 1) {
                goodsImage = (MyImageView) view.findViewById(R.id.take_list_goods_listView_iv);
                countryFlag = (MyImageView) view.findViewById(R.id.flag_imageView);
                goodsName = (MyTextView) view.findViewById(R.id.take_list_goods_listView_description);
                price = (PriceTextView) view.findViewById(R.id.take_goods_list_listView_price_pt);
                preferential = (TextView) view.findViewById(R.id.take_list_goods_listView_preferential_description);
                originalPrice = (TextView) view.findViewById(R.id.take_list_goods_listView_original_cost);
                surplusNum = (TextView) view.findViewById(R.id.take_list_goods_listView_surplus_num);
                recommendLayout = (RelativeLayout) view.findViewById(R.id.take_prefecture_recommend_list);
                qualityText = (TextView) view.findViewById(R.id.take_prefecture_list_quality);
            }

            holder = new GoodsHolder(goodsImage, countryFlag, goodsName, price, preferential, originalPrice, surplusNum, recommendLayout, qualityText);
            view.setTag(holder);
        } else {
            // A recycled view must come from this adapter in the same mode, since its tag is cast
            // to GoodsHolder and the stored widgets are reused as they are.
            holder = (GoodsHolder) convertView.getTag();
            goodsImage = holder.goodsImage;
            countryFlag = holder.countryFlag;
            goodsName = holder.goodsName;
            price = holder.price;
            preferential = holder.preferential;
            originalPrice = holder.originalPrice;
            surplusNum = holder.surplusNum;
            recommendLayout = holder.recommendLayout;
            qualityText = holder.qualityText;
        }

        // Both branches set visibility, so a recycled row never keeps the badge of the item it
        // showed before. The badge appears only for a non-null, non-empty quality name.
        if (goodsList.get(position).qualityName != null && !goodsList.get(position).qualityName.equals("") && !goodsList.get(position).qualityName.isEmpty()) {
            recommendLayout.setVisibility(View.VISIBLE);
            qualityText.setText(goodsList.get(position).qualityName);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
        // An empty or null unit becomes 件.
        String unit = null;
        // If reading the unit throws, the exception is printed and unit stays null, so the stock
        // text below ends with the word null.
        try {
            unit = goodsList.get(position).getMeasurementUnit();
            if (unit == null || unit.equals("")) {
                unit = "件";
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // The flag follows the same rule as the badge: it is shown and loaded only when a URL is
        // present, and hidden otherwise.
        if (!TextUtils.isEmpty(goodsList.get(position).countryImgUrl)) {
            countryFlag.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(goodsList.get(position).countryImgUrl, countryFlag);
        } else {
            countryFlag.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(goodsList.get(position).goodsImg, goodsImage);
        // Both prices arrive as strings; a null or non-numeric value makes parseDouble throw, and
        // the row fails to bind.
        double currentPrice = Double.parseDouble(goodsList.get(position).samplePrice);
        double oldPrice = Double.parseDouble(goodsList.get(position).getMinPrice());
        price.setPriceText("" + priceFormat.format(currentPrice));
        preferential.setText(goodsList.get(position).sampleDiscountStr);
        // ORs the strike-through bit into the existing paint flags so the other flags stay set;
        // repeating it on a recycled row changes nothing.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice.setText("原价: ¥" + priceFormat.format(oldPrice));
        // For a stock of 3 with the default unit, this reads as the remaining-sample label, then
        // 3, then the unit character.
        surplusNum.setText("样品剩余" + goodsList.get(position).availableStockNum +unit);
        Logger.logError("hgffhgfgffdfd", goodsList.get(position).getMeasurementUnit());

        // Supply types "2" and "3" add a leading icon to the name; any other value sets the plain
        // name.
        if (goodsList.get(position).getSupplyType().equals("1")) {
            goodsName.setText(goodsList.get(position).getGoodsName());
        } else if (goodsList.get(position).getSupplyType().equals("2")) {
            goodsName.setResImageLefttText(R.mipmap.thepreysicon, goodsList.get(position).getGoodsName());
        } else if (goodsList.get(position).getSupplyType().equals("3")) {
            goodsName.setResImageLefttText(R.mipmap.nav_icon_group_nor, goodsList.get(position).getGoodsName());
        } else {
            goodsName.setText(goodsList.get(position).getGoodsName());
        }

        // The listener is replaced on each bind, so a recycled row opens the product at its
        // current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // If the list has shrunk since this row was bound, the click is still recorded for
                // analytics but no screen opens.
                if (goodsList.size() <= position) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context, ProductActivity.class);
                intent.putExtra("Good_Id", goodsList.get(position).getGoodsId());
                Logger.logError("gfgfgffdfgfr", goodsList.get(position).getSupplyType());

                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }


    private final class GoodsHolder {
        public MyImageView goodsImage, countryFlag;
        public MyTextView goodsName;
        public PriceTextView price;
        public TextView preferential, originalPrice, surplusNum, qualityText;
        public RelativeLayout recommendLayout;

        public GoodsHolder(MyImageView goodsImage, MyImageView countryFlag, MyTextView goodsName, PriceTextView price,
                           TextView preferential, TextView originalPrice, TextView surplusNum, RelativeLayout recommendLayout, TextView qualityText) {
            this.goodsImage = goodsImage;
            this.countryFlag = countryFlag;
            this.goodsName = goodsName;
            this.price = price;
            this.preferential = preferential;
            this.originalPrice = originalPrice;
            this.surplusNum = surplusNum;
            this.recommendLayout = recommendLayout;
            this.qualityText = qualityText;
        }
    }
}
