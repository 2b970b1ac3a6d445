/*
 * Fills a ListView or GridView with product cards from a list of FactoryGoods. One of two layout
 * families is chosen by viewType. getView inflates a row once, caches its child views in a
 * GoodsViewHolder stored as the row's tag, and reuses that holder when the row is recycled. Every
 * bind then sets each visibility explicitly, so no stale state carries over from the product the
 * row showed before. Tapping a card opens ProductActivity with the goods id. The activity id and
 * supply type are added as well when sourceFlag is "1".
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
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.customview.cn.TimeTextView;
import com.syvatia.shop2.model.cn.FactoryGoods;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FactoryGoodsAdapter extends BaseAdapter {
    /**
     * Defaults to an empty string so the equals check in the click handler works when the first
     * constructor is used.
     */
    public String sourceFlag = "";
    /**
     * Always prints two decimals with at least one integer digit. For example, 5 becomes "5.00"
     * and 0.5 becomes "0.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public FactoryGoodsAdapter(int layoutId, int viewType, ArrayList<FactoryGoods> goodsList) {
        this.layoutId = layoutId;
        this.goodsList = goodsList;
        this.viewType = viewType;
    }

    public FactoryGoodsAdapter(int layoutId, int viewType, ArrayList<FactoryGoods> goodsList, String sourceFlag) {
        this.layoutId = layoutId;
        this.goodsList = goodsList;
        this.sourceFlag = sourceFlag;
        this.viewType = viewType;
    }

    /**
     * layoutId is the row layout to inflate. viewType decides which set of view ids is looked up
     * in it.
     */
    private int layoutId;
    private int viewType;
    private ArrayList<FactoryGoods> goodsList;

    /**
     * A null goods list is reported as an empty adapter.
     */
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public Object getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * The position doubles as the id, so ids carry no stable identity across data changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // The parent's context is used both for inflating and for starting ProductActivity on
        // click.
        final Context clickContext = parent.getContext();
        MyImageView goodsIv = null;
        ImageView countryFlag = null;
        ImageView promotionIv = null;
        TextView goodsAddress = null;
        TextView goodsCount = null;
        TextView newUser = null;
        MyTextView countryAndName = null;
        PriceTextView goodsPrice = null;
        TimeTextView timeTextView = null;
        TextView quality = null;
        TextView outdatedPrice = null;
        TextView outdatedPriceFold = null;
        TextView presale = null;
        // A fresh row is inflated and its children looked up once. A recycled row takes them from
        // its tag, which skips repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(clickContext).inflate(layoutId, null);
            // viewType 2 uses the recommend-grid ids and also resizes the image. viewType 1 uses
            // the plain goods ids. Views are looked up only for these two values.
            if (viewType == 2) {
                goodsIv = (MyImageView) convertView.findViewById(R.id.home_recommend_gridview_image);
                countryFlag = (MyImageView) convertView.findViewById(R.id.flag_imageView);
                promotionIv = (ImageView) convertView.findViewById(R.id.imageView1);
                goodsAddress = (TextView) convertView.findViewById(R.id.home_recommend_gridview_textaddress);
                goodsPrice = (PriceTextView) convertView.findViewById(R.id.home_recommend_gridview_textprice);
                goodsCount = (TextView) convertView.findViewById(R.id.home_recommend_gridview_textcount);
                countryAndName = (MyTextView) convertView.findViewById(R.id.home_recommend_description_text);
                newUser = (TextView) convertView.findViewById(R.id.new_user);
                quality = (TextView) convertView.findViewById(R.id.quality_tv);
                outdatedPriceFold = (TextView) convertView.findViewById(R.id.outdated_price_fold);
                outdatedPrice = (TextView) convertView.findViewById(R.id.outdated_price);
                ViewGroup.LayoutParams layoutParams = goodsIv.getLayoutParams();
                // Makes the image a square half the screen wide minus a margin. On a 1080 px
                // screen where 8 dp is 24 px, each side is 540 - 24 = 516 px.
                layoutParams.width = ScreenUtils.getScreenWidth(clickContext) / 2 - ScreenUtils.dp2px(clickContext, 8.0F);
                layoutParams.height = ScreenUtils.getScreenWidth(clickContext) / 2 - ScreenUtils.dp2px(clickContext, 8.0F);
                goodsIv.setLayoutParams(layoutParams);
                timeTextView = (TimeTextView) convertView.findViewById(R.id.good_time);
                presale = (TextView) convertView.findViewById(R.id.yushouproportion);
            } else if (viewType == 1) {
                goodsIv = (MyImageView) convertView.findViewById(R.id.goods_image);
                countryFlag = (MyImageView) convertView.findViewById(R.id.flag_imageView);
                promotionIv = (ImageView) convertView.findViewById(R.id.imageView1);
                goodsAddress = (TextView) convertView.findViewById(R.id.goods_address);
                goodsPrice = (PriceTextView) convertView.findViewById(R.id.goods_price);
                goodsCount = (TextView) convertView.findViewById(R.id.goods_count);
                countryAndName = (MyTextView) convertView.findViewById(R.id.goods_description_text);
                newUser = (TextView) convertView.findViewById(R.id.new_user);
                timeTextView = (TimeTextView) convertView.findViewById(R.id.goods_timeText);
                quality = (TextView) convertView.findViewById(R.id.quality_tv);
                outdatedPriceFold = (TextView) convertView.findViewById(R.id.outdated_price_fold);
                outdatedPrice = (TextView) convertView.findViewById(R.id.outdated_price);
                presale = (TextView) convertView.findViewById(R.id.yushouproportion);
            }
            // countryFlag is declared as ImageView but was found as MyImageView, so it is cast
            // back to match the holder's field type.
            GoodsViewHolder holder = new GoodsViewHolder(goodsIv, (MyImageView) countryFlag, goodsAddress, goodsPrice, goodsCount, countryAndName, promotionIv, timeTextView, quality, outdatedPriceFold, outdatedPrice, newUser, presale);
            convertView.setTag(holder);
        } else {
            GoodsViewHolder holder = (GoodsViewHolder) convertView.getTag();
            goodsIv = holder.goodsIv;
            countryFlag = holder.countryFlag;
            promotionIv = holder.promotionIv;
            goodsAddress = holder.goodsAddress;
            goodsPrice = holder.goodsPrice;
            goodsCount = holder.goodsCount;
            countryAndName = holder.countryAndName;
            timeTextView = holder.timeTextView;
            quality = holder.quality;
            outdatedPriceFold = holder.outdatedPriceFold;
            outdatedPrice = holder.outdatedPrice;
            newUser = holder.newUser;
            presale = holder.presale;
        }
        final FactoryGoods goods = goodsList.get(position);
        String unit = goods.measurementUnit;
        Logger.logError("fsdffdsfsdd", goods.goodsName);
        String mDiscount = goods.discount;
        // The discount label is shown only for a non-empty discount, with the discount unit
        // appended.
        if (mDiscount != null && !mDiscount.equals("")) {
            outdatedPriceFold.setVisibility(View.VISIBLE);
            outdatedPriceFold.setText(goods.discount + "折");
        } else {
            outdatedPriceFold.setVisibility(View.GONE);
        }
        // Hidden with INVISIBLE rather than GONE, so the row keeps its layout space when the badge
        // is absent.
        if (goods.isNewUser.equals("yes")) {
            newUser.setVisibility(View.VISIBLE);
        } else {
            newUser.setVisibility(View.INVISIBLE);
        }
        // The presale label shows the earnest percentage only for supplyType 2 with a non-"0"
        // earnest. All other cases hide it.
        if (goods.supplyType != 2 || goods.earnest.equals("0")) {
            presale.setVisibility(View.GONE);
        } else {
            presale.setVisibility(View.VISIBLE);
            presale.setText(goods.earnest + "%");
        }
        // minPrice is the selling price. minPrice2 is the crossed-out original price, which is
        // hidden when it is 0.
        double realPrice = goods.minPrice;
        double originPrice = goods.minPrice2;
        if (originPrice == 0) {
            outdatedPrice.setVisibility(View.GONE);
        } else {
            outdatedPrice.setVisibility(View.VISIBLE);
            outdatedPrice.setText("¥" + priceFormat.format(originPrice));
            // Adds the strike-through flag to the paint's existing flags instead of replacing
            // them.
            outdatedPrice.getPaint().setFlags(outdatedPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        goodsPrice.setPriceText(priceFormat.format(realPrice) + "");
        // The name is drawn with a leading tag icon chosen from the supply type.
        countryAndName.setResImageLefttText(ProductTagUtils.getTagIconRes(goods.supplyType), goods.goodsName);
        // The country flag is loaded only when a URL is present. Otherwise it is collapsed.
        if (!TextUtils.isEmpty(goods.countryImgUrl)) {
            countryFlag.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(goods.countryImgUrl, countryFlag);
        } else {
            countryFlag.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(goods.goodImg1, goodsIv);
        String saleNum = goods.saleNum;
        // Builds the minimum order line from singleMinNum followed by the measurement unit.
        goodsCount.setText(goods.singleMinNum + unit + "起订");
        // Sales text comes from ProductTagUtils, using the supply type, the sales number and the
        // unit.
        goodsAddress.setText(ProductTagUtils.getSalesLabel(String.valueOf(goods.supplyType), saleNum, unit));
        String qualityText = goods.qualityName;
        // An empty quality name leaves the tag invisible but still taking space, like the new-user
        // badge.
        if (TextUtils.isEmpty(qualityText)) {
            quality.setVisibility(View.INVISIBLE);
        } else {
            quality.setVisibility(View.VISIBLE);
            quality.setText(qualityText);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(clickContext, ProductActivity.class);
                // Only lists created with sourceFlag "1" pass the activity id and supply type to
                // the product screen.
                if (sourceFlag.equals("1")) {
                    intent.putExtra("ActivitysId", goods.actId);
                    intent.putExtra("AcType", goods.supplyType);
                }
                // The goods id is always sent as a string, whatever its field type.
                intent.putExtra("Good_Id", goods.goodsId + "");
                clickContext.startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so that recycled rows can skip the lookups. Fields left null for
     * a viewType keep that null.
     */
    private final class GoodsViewHolder {
        public MyImageView goodsIv;
        public MyImageView countryFlag;
        public ImageView promotionIv;
        public TextView goodsAddress;
        public TextView goodsCount;
        public PriceTextView goodsPrice;
        public MyTextView countryAndName;
        public TextView newUser;
        public TimeTextView timeTextView;
        public TextView quality;
        public TextView outdatedPriceFold;
        public TextView outdatedPrice;
        public TextView presale;

        public GoodsViewHolder(MyImageView goodsIv, MyImageView countryFlag, TextView goodsAddress,
                               PriceTextView goodsPrice, TextView goodsCount, MyTextView countryAndName,
                               ImageView promotionIv, TimeTextView timeTextView, TextView quality, TextView outdatedPriceFloder, TextView outdatedPrice, TextView newUser, TextView presale) {
            super();
            this.goodsIv = goodsIv;
            this.countryFlag = countryFlag;
            this.promotionIv = promotionIv;
            this.goodsAddress = goodsAddress;
            this.goodsCount = goodsCount;
            this.goodsPrice = goodsPrice;
            this.countryAndName = countryAndName;
            this.newUser = newUser;
            this.timeTextView = timeTextView;
            this.quality = quality;
            this.outdatedPriceFold = outdatedPriceFloder;
            this.outdatedPrice = outdatedPrice;
            this.presale = presale;
        }
    }

}
