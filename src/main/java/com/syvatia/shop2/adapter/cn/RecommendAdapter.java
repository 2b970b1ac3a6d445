/*
 * Lists recommended products on a product-details page. Each row shows an image, a tagged name, a
 * minimum batch, a price and a sales label, all taken from ProductDetailsSeeMore. getView rebinds
 * each row through a reused holder and installs a click listener. The listener starts
 * ProductActivity with the goods id and, for some supply types, the id of the group-buy, seconds
 * sale or activity the product belongs to.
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
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.model.cn.ProductDetailsSeeMore;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProductDetailsSeeMore> products;

    /**
     * goodId is accepted but not stored; only the context and the list are kept.
     */
    public RecommendAdapter(Context context, int goodId, ArrayList<ProductDetailsSeeMore> list) {
        this.context = context;
        this.products = list;

    }

    @Override
    public int getCount() {

        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        RecommendViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_product_details_recommend_item, null);
            holder = new RecommendViewHolder();
            holder.image = (MyImageView) view.findViewById(R.id.product_details_recommend_top_imv_item);
            holder.describeText = (MyTextView) view.findViewById(R.id.product_details_recommend_top_describe_item);
            holder.priceText = (TextView) view.findViewById(R.id.product_details_recommend_top_price_item);
            holder.marketText = (TextView) view.findViewById(R.id.product_details_recommend_top_market_item);
            holder.numText = (TextView) view.findViewById(R.id.product_details_recommend_top_num_item);
            view.setTag(holder);
        } else {
            holder = (RecommendViewHolder) view.getTag();
        }
        ImageLoader2.loadImage(products.get(position).goodsImg, holder.image);
        // ProductTagUtils picks the tag icon from the numeric supplyType, and the same value is
        // passed as a string to build the sales label below.
        holder.describeText.setResImageLefttText(ProductTagUtils.getTagIconRes(products.get(position).supplyType), products.get(position).goodsName);
        // For example, singleMinNum 5 with unit "箱" shows "5箱起批". Unlike the home grid, an empty
        // unit is not replaced here.
        holder.numText.setText(products.get(position).singleMinNum + products.get(position).measurementUnit + "起批");
        holder.priceText.setText("¥ " + products.get(position).minPrice);
        String label = ProductTagUtils.getSalesLabel(String.valueOf(products.get(position).supplyType), products.get(position).saleNum, products.get(position).measurementUnit);
        holder.marketText.setText(label);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ProductActivity.class);
                intent.putExtra("Good_Id", products.get(position).goodsId);
                // supplyType 3, 4 and 5 send objectId under groupBuyId, SecondsId and ActivitysId
                // respectively. Other types send only Good_Id.
                if (products.get(position).supplyType == 3) {
                    intent.putExtra("groupBuyId", products.get(position).objectId);
                }
                if (products.get(position).supplyType == 4) {
                    intent.putExtra("SecondsId", products.get(position).objectId);
                }
                if (products.get(position).supplyType == 5) {
                    intent.putExtra("ActivitysId", products.get(position).objectId);
                }
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // Activity. FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps a task started this way out
                // of the recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    public static class RecommendViewHolder {
        public MyImageView image;
        public MyTextView describeText;
        public TextView priceText;
        public TextView marketText;
        public TextView numText;
    }
}
