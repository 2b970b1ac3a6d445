/*
 * Fills grid cells from a list of Goods and opens ProductActivity when a cell is tapped. Cells are
 * inflated once and then recycled with a ViewHolder kept in the view tag. Because of that reuse,
 * getView sets every bound view on each call: image, country flag, tagged name, minimum batch,
 * price and sales label. A tap passes the goods id and, for supply types 3, 4 and 5, the object id
 * under a key chosen by that type.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 *  品牌周
 */
public class BrandWeekly_Adapter extends BaseAdapter {

    private Context context;
    List<Goods> goods;
    private LayoutInflater inflater;

    public BrandWeekly_Adapter(Context context, List<Goods> goods) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        context.getSharedPreferences("config", Context.MODE_PRIVATE);
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return goods == null ? 0 : goods.size();


    }

    @Override
    public Object getItem(int position) {
        // Rows read goods directly in getView; getItem returns null and getItemId returns 0 for
        // every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int p, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a null convertView is inflated; a recycled cell brings its holder back through
        // getTag, so every view must be overwritten rather than assumed blank.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item_commodity,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Goods item = goods.get(p);


        ImageLoader2.loadImage(item.getGoodsImg(), holder.productIv);

        // Flag visibility is set in both branches so a recycled cell never keeps the previous
        // item's flag.
        if (!TextUtils.isEmpty(item.countryImgUrl)) {
            holder.flagImageView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(item.countryImgUrl, holder.flagImageView);
        } else
            holder.flagImageView.setVisibility(View.GONE);

        holder.productDetails.setResImageLefttText(
                ProductTagUtils.getTagIconRes(NumberUtils.parseIntSafe(item.getSupplyType())),
                item.getGoodsName());
        // Example: singleMinNum 10 and unit kg give 10 kg起批.
        holder.batchNums.setText(item.getSingleMinNum() + " "
                + item.getMeasurementUnit() + "起批");

        // INVISIBLE keeps the price's space in the cell; a missing price also shows a toast on
        // every bind of that cell.
        if (item.getMinPrice() != null
                && !item.getMinPrice().isEmpty()) {// 有价格了
            holder.productPrice.setVisibility(View.VISIBLE);
            holder.productPrice.setPriceText(NumberUtils.formatPrice(Double.parseDouble(item.getMinPrice())));
        } else {
            holder.productPrice.setVisibility(View.INVISIBLE);
            ToastUtils.showToast("价格为空");
        }
        String saleString = ProductTagUtils.getSalesLabel(item.getSupplyType() , item.getSaleNum() , item.getMeasurementUnit());
        holder.productNumberCases.setText(saleString);

        // A fresh listener is set on each bind because it captures item; without it a recycled
        // cell would open the goods it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ProductActivity.class);
                intent.putExtra("Good_Id", item.getGoodsId());
                // equals is called on the supply type, so it must be non-null here; any other type
                // opens the product with Good_Id alone.
                if (item.getSupplyType().equals("3")) {//团购
                    intent.putExtra("groupBuyId", item.getObjectId());
                } else if (item.getSupplyType().equals("4")) {//秒杀
                    intent.putExtra("SecondsId", item.getObjectId());
                } else if (item.getSupplyType().equals("5")) {//特卖活动
                    intent.putExtra("ActivitysId", item.getObjectId());
                }
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.product_iv)
        MyImageView productIv;
        @Bind(R.id.flag_imageView)
        MyImageView flagImageView;
        @Bind(R.id.product_details)
        MyTextView productDetails;
        @Bind(R.id.batch_nums)
        TextView batchNums;
        @Bind(R.id.product_price)
        PriceTextView productPrice;
        @Bind(R.id.product_number_cases)
        TextView productNumberCases;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
