/*
 * Shows product rows with an image, a name prefixed by a supply-type icon, the minimum price and
 * an optional commission. Tapping a row opens ProductActivity. Row views are recycled through a
 * GoodsViewHolder tag, but the click listener is replaced on every getView call so it refers to
 * the row's current position. The supply type drives both the icon and which extra id is added to
 * the launch intent.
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
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.model.cn.ProductDetalis;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.List;

/** 商品列表适配器 */
public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private List<ProductDetalis.ReturnContextBean> goods;

    /**
     * The price always has two decimals and at least one integer digit: 12.5 becomes 12.50 and
     * 0.456 becomes 0.46.
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public GoodsAdapter(Context context, List<ProductDetalis.ReturnContextBean> goods) {
        this.context = context;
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

        GoodsViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_product_details_item, null);

            viewHolder = new GoodsViewHolder();
            viewHolder.imageView = (MyImageView) convertView.findViewById(R.id.fragment_product_details_imv);
            viewHolder.nameText = (MyTextView) convertView.findViewById(R.id.fragment_product_details_tv);
            viewHolder.priceText = (PriceTextView) convertView.findViewById(R.id.fragment_product_details_pice);
            viewHolder.numText = (TextView) convertView.findViewById(R.id.fragment_product_details_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }
        ImageLoader2.loadImage(goods.get(position).goodsImg, viewHolder.imageView);
        // Here supplyType goes through NumberUtils.parseIntSafe to pick the icon, while the click
        // handler below compares the same field as a string.
        viewHolder.nameText.setResImageLefttText(ProductTagUtils.getSupplyTypeIcon(NumberUtils.parseIntSafe(goods.get(position).supplyType)), goods.get(position).goodsName);
        // minPrice must be a numeric string. Double.parseDouble throws NumberFormatException on
        // other text and NullPointerException on null.
        double price = Double.parseDouble(goods.get(position).minPrice);
        viewHolder.priceText.setPriceText(priceFormat.format(price) + "");
        // The commission line appears only when the preference allows it. Otherwise it is hidden,
        // so a recycled row does not keep the previous item's text visible.
        if(UserPreferences.isCommissionVisible()){
            viewHolder.numText.setVisibility(View.VISIBLE);
            // commissionPrice is shown as stored, without formatting, so 3.5 shows as 赚 ¥3.5起.
            viewHolder.numText.setText("赚 ¥" + goods.get(position).commissionPrice+"起");
        }else{
            viewHolder.numText.setVisibility(View.GONE);
        }

        // The listener is set on each bind because a recycled row's old listener would use the
        // position of the item it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ProductActivity.class);
                intent.putExtra("Good_Id", goods.get(position).goodsId);
                // Types 3, 4 and 5 each add objectId under their own key: groupBuyId, SecondsId or
                // ActivitysId. Any other type sends only Good_Id.
                if (goods.get(position).supplyType.equals("3")) {
                    intent.putExtra("groupBuyId",goods.get(position).objectId);
                }
                if (goods.get(position).supplyType.equals("4")) {
                    intent.putExtra("SecondsId",goods.get(position).objectId);
                }
                if (goods.get(position).supplyType.equals("5")) {
                    intent.putExtra("ActivitysId",goods.get(position).objectId);
                }
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    public static class GoodsViewHolder {
        public MyImageView imageView;
        public MyTextView nameText;
        public PriceTextView priceText;
        public TextView numText;
    }

}
