/*
 * Fills a grid of goods from a `List<Goods>` using a caller-supplied item layout, and caches each
 * row's views in a `GoodsViewHolder` kept in the view tag. When a row is first inflated, its
 * product image is made square. Every bind then loads the image, shows the formatted minimum
 * price, the supply-type tag icon with the name, an optional country flag, the minimum batch and a
 * sales label. A tap opens `ProductActivity` with the goods id, plus one extra chosen by supply
 * type.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.customview.cn.TimeTextView;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {
    public static final String TAG = GoodsGridAdapter.class.getName();
    private List<Goods> goods; // 商品信息数据源
    private Context context; // 上下文
    private int layoutId;
    // 十进制格式化类
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    /**
     * @param context  上下文
     * @param layoutId 单个条目布局文件
     * @param goods    商品数据源
     */
    public GoodsGridAdapter(Context context, int layoutId, List<Goods> goods) {
        this.context = context;
        this.layoutId = layoutId;
        this.goods = goods;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated with no parent, so the layout's root layout params are not
            // applied by the inflater.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            MyImageView goodsImage = (MyImageView) convertView.findViewById(R.id.home_recommend_gridview_image);
            MyImageView flagImage = (MyImageView) convertView.findViewById(R.id.flag_imageView);
            final TextView addressText = (TextView) convertView.findViewById(R.id.home_recommend_gridview_textaddress);
            PriceTextView priceText = (PriceTextView) convertView.findViewById(R.id.home_recommend_gridview_textprice);
            TextView countText = (TextView) convertView.findViewById(R.id.home_recommend_gridview_textcount);
            MyTextView descriptionText = (MyTextView) convertView.findViewById(R.id.home_recommend_description_text);
            ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            TimeTextView goodTime = (TimeTextView) convertView.findViewById(R.id.good_time);
            TextView caiText = (TextView) convertView.findViewById(R.id.caiTv);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodsImage.getLayoutParams();
            // Width and height become half the screen width minus 8dp. With a 1080px screen and
            // 8dp equal to 24px, each side is 540 − 24 = 516px. This runs only on inflation, and
            // recycled rows keep the size they already have.
            layoutParams.height = layoutParams.width = ScreenUtils.getScreenWidth(context) / 2 - ScreenUtils.dp2px(context, 8.0F);
            goodsImage.setLayoutParams(layoutParams);
            holder = new GoodsViewHolder(goodsImage, flagImage, addressText, priceText, countText, descriptionText, imageView1, goodTime, caiText);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();

        }

        // 设置商品图片
        ImageLoader2.loadImage(goods.get(position).getGoodsImg(), holder.goodsImage);

        // `Double.parseDouble` throws on a null or non-numeric `minPrice`, so the data must carry
        // a numeric string.
        double priceDouble = Double.parseDouble(goods.get(position).getMinPrice());
        holder.priceText.setPriceText("" + priceFormat.format(priceDouble));
        // `supplyType` is parsed to an int to pick the tag icon. A non-numeric value throws
        // `NumberFormatException`.
        holder.descriptionText.setResImageLefttText(ProductTagUtils.getTagIconRes(Integer.parseInt(goods.get(position).getSupplyType())), goods.get(position).getGoodsName());
        // The flag's visibility is set in both branches, so a recycled row hides a flag left over
        // from an earlier item.
        if (!TextUtils.isEmpty(goods.get(position).countryImgUrl)) {
            holder.flagImage.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(goods.get(position).countryImgUrl, holder.flagImage);
        } else {
            holder.flagImage.setVisibility(View.GONE);
        }
        String measurementUnit = goods.get(position).getMeasurementUnit();
        // An empty unit falls back to "件" (pieces). For example, a minimum of "10" shows "10件起批"
        // (wholesale from 10 pieces). A null unit throws.
        if (measurementUnit.equals("")) {
            measurementUnit = "件";
        }
        holder.countText.setText(goods.get(position).getSingleMinNum() + measurementUnit + "起批");
        holder.addressText.setText(ProductTagUtils.getSalesLabel(goods.get(position).getSupplyType(), goods.get(position).getSaleNum(), measurementUnit));

        // The position is captured per bind, but the goods are read from the list at click time.
        // Changes to the list between binding and tapping decide which goods are opened.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ProductActivity.class);
                intent.putExtra("Good_Id", goods.get(position).getGoodsId());
                // Supply types "3", "4" and "5" add the object id as `groupBuyId`, `SecondsId` and
                // `ActivitysId` respectively. Any other type sends only `Good_Id`.
                if (goods.get(position).getSupplyType().equals("3")) {
                    intent.putExtra("groupBuyId", goods.get(position).getObjectId());
                }
                if (goods.get(position).getSupplyType().equals("4")) {
                    intent.putExtra("SecondsId", goods.get(position).getObjectId());
                }
                if (goods.get(position).getSupplyType().equals("5")) {
                    intent.putExtra("ActivitysId", goods.get(position).getObjectId());
                }
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    private final class GoodsViewHolder {
        public MyImageView goodsImage;

        public MyImageView flagImage;

        public ImageView imageView1;

        public TimeTextView goodTime;

        public TextView addressText;

        public TextView countText;


        public PriceTextView priceText;

        public MyTextView descriptionText;
        public TextView caiText;

        public GoodsViewHolder(MyImageView goodsImage, MyImageView flagImage, TextView addressText, PriceTextView priceText, TextView countText, MyTextView descriptionText, ImageView imageView1, TimeTextView goodTime, TextView caiText) {
            this.goodsImage = goodsImage;
            this.flagImage = flagImage;
            this.imageView1 = imageView1;
            this.goodTime = goodTime;
            this.addressText = addressText;
            this.countText = countText;
            this.priceText = priceText;
            this.descriptionText = descriptionText;
            this.caiText = caiText;
        }
    }
}
