/*
 * Fills the home page's recommended-goods grid with cells showing a square product image, an
 * origin flag, a two-decimal price, a description and a sales or minimum-batch line. getView
 * builds the holder and sizes the cell once per inflated view. On every call it rebinds each field
 * from the NewSeek.GoodsListBean at that position, and supplyType decides which texts and icons
 * appear.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.customview.cn.TimeTextView;
import com.syvatia.shop2.model.cn.NewSeek;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Home页面推荐商品的gridview适配器
 */

public class HomeRecommendAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NewSeek.GoodsListBean> goodsList;
    private DecimalFormat priceFormat;

    public HomeRecommendAdapter(Context context,
                                ArrayList<NewSeek.GoodsListBean> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
        // Always two decimals and at least one integer digit: 3.5 becomes "3.50" and 0 becomes
        // "0.00".
        priceFormat = new DecimalFormat("######0.00");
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
    public View getView(final int poi, View convertView, ViewGroup parent) {
        HomeRecommendViewHolder viewHolder = null;
        if (convertView == null) {
            //优化listview
            viewHolder = new HomeRecommendViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.gridview_item_homerecommend_new,
                    parent, false);
            viewHolder.image = (MyImageView) convertView
                    .findViewById(R.id.home_recommend_gridview_image);
            viewHolder.flagImage = (MyImageView) convertView.findViewById(R.id.flag_imageView);
            viewHolder.timeText = (TimeTextView) convertView.findViewById(R.id.good_time);
            viewHolder.addressText = (TextView) convertView
                    .findViewById(R.id.home_recommend_gridview_textaddress);
            viewHolder.priceText = (PriceTextView) convertView.findViewById(R.id.home_recommend_gridview_textprice);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.home_recommend_gridview_textcount);
            viewHolder.descriptionText = (MyTextView) convertView.findViewById(R.id.home_recommend_description_text);
            //图片宽高都是(屏幕宽度 - 40dp)的一半
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            // With a 1080 px screen and a density of 3, 40 dp is 120 px, so the image becomes
            // (1080 − 120) / 2 = 480 px square.
            params.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(parent.getContext(),40)) / 2;
            params.height = params.width;
            viewHolder.image.setLayoutParams(params);
            viewHolder.qualityText = (TextView) convertView.findViewById(R.id.quality_tv);
            // Padding of 10 dp on all sides and the gray background are applied only at inflation;
            // recycled cells keep them.
            int px = ScreenUtils.dp2px(context, 10);
            convertView.setPadding(px, px, px, px);
            convertView.setBackgroundResource(R.color.top_gray);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeRecommendViewHolder) convertView.getTag();
        }
        double price ;
        // minPrice takes precedence. If it is empty the code falls back to minprice, and if both
        // are empty the price is 0. Text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        if (TextUtils.isEmpty(goodsList.get(poi).minPrice)) {
            price = TextUtils.isEmpty(goodsList.get(poi).minprice)?0.00 : Double.parseDouble(goodsList.get(poi).minprice);
        } else {
            price = Double.parseDouble(goodsList.get(poi).minPrice);
        }
        viewHolder.priceText.setPriceText("" + priceFormat.format(price));
        // The goods name is shown only when there is no detail description.
        if (TextUtils.isEmpty(goodsList.get(poi).detailDescriptionText)) {
            viewHolder.descriptionText.setText(goodsList.get(poi).goodsName);
        } else {
            viewHolder.descriptionText.setText(goodsList.get(poi).detailDescriptionText);
        }
        // The flag is hidden when there is no country image URL, so a recycled cell does not keep
        // the previous item's flag.
        if (!TextUtils.isEmpty(goodsList.get(poi).countryImgUrl)) {
            viewHolder.flagImage.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(goodsList.get(poi).countryImgUrl, viewHolder.flagImage);
        } else {
            viewHolder.flagImage.setVisibility(View.GONE);
        }

        ImageLoader2.loadImage(goodsList.get(poi).goodImg1, viewHolder.image);

        String danwei = goodsList.get(poi).measurementUnit;
        // An empty unit becomes "件". For example, singleMinNum 10 with that unit gives "10件起批".
        if (danwei.equals("")) {
            danwei="件";
        }

        String qualityName = goodsList.get(poi).qualityName;
        // The quality label is shown only when it has text and is hidden otherwise.
        if (TextUtils.isEmpty(qualityName)){
            viewHolder.qualityText.setVisibility(View.GONE);
        }else {
            viewHolder.qualityText.setText(qualityName);
            viewHolder.qualityText.setVisibility(View.VISIBLE);
        }
        // Types "1" and "5" show the minimum batch and sales and hide the time text. Type "5"
        // counts saleNum and type "1" counts orderNum. Any other supplyType apart from "2" and "3"
        // matches no branch, so those texts keep whatever the reused cell last showed.
        if (goodsList.get(poi).supplyType.equals("1")||goodsList.get(poi).supplyType.equals("5")){
            viewHolder.countText.setText(goodsList.get(poi).singleMinNum + danwei + "起批");
            if (goodsList.get(poi).supplyType.equals("5")){
                viewHolder.addressText

                        .setText("销量 " + goodsList.get(poi).saleNum+danwei );
            }else {
                viewHolder.addressText

                      .setText("销量 " + goodsList.get(poi).orderNum+danwei );
            }

            viewHolder.addressText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setVisibility(View.GONE);

        } else if  (goodsList.get(poi).supplyType.equals("2")){
            // Type "2" gives the description view the preys icon together with the goods name,
            // replacing the description set above.
            viewHolder.descriptionText.setResImageLefttText(R.mipmap.thepreysicon, goodsList.get(poi).goodsName);
            String countNum = goodsList.get(poi).quantityOrdered;
            if (countNum!=null&&!countNum.equals("")) {
                viewHolder.addressText.setText("销量 " + countNum + danwei);
            } else {
                viewHolder.addressText.setText("销量 " + "0" +danwei);
            }
            viewHolder.countText.setText(goodsList.get(poi).singleMinNum + danwei + "起批");
            // The sales text is filled in but then made INVISIBLE, which keeps its space in the
            // cell for this type.
            viewHolder.addressText.setVisibility(View.INVISIBLE);
        }
        else if (goodsList.get(poi).supplyType.equals("3")) {
            String countNum = goodsList.get(poi).quantityOrdered;
            // Type "3" pairs its icon with detailDescriptionText, even when that text was empty
            // and the goods name was used above.
            viewHolder.descriptionText.setResImageLefttText(R.mipmap.nav_icon_reservations_nor, goodsList.get(poi).detailDescriptionText);
            if (countNum!=null&&!countNum.equals("")) {
                viewHolder.addressText.setText("销量 " + countNum + danwei);
            } else {
                // When there is no count this branch shows "销量 0" without the unit, unlike the
                // type "2" branch.
                viewHolder.addressText.setText("销量 " + "0");
            }
            viewHolder.countText.setText(goodsList.get(poi).singleMinNum + danwei + "起批");
            viewHolder.addressText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class HomeRecommendViewHolder {

        public MyImageView image;
        public MyImageView flagImage;
        public TimeTextView timeText;
        public PriceTextView priceText;
        public TextView addressText;
        public TextView countText;
        public MyTextView descriptionText;
        public TextView qualityText;
    }
}
