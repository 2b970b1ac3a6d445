/*
 * Binds each ordered goods item to a row of the order's goods list: product image, optional
 * country flag, name with a sale-type badge, size, unit price and quantity. The item's isFootShow
 * value decides whether the row's footer strip is hidden or shows an expand or collapse label. A
 * tap on that strip is passed with the item to the registered OnGoodsClickListener; the adapter
 * itself changes no state on that tap.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.model.cn.Goods_Kind;
import com.syvatia.shop2.model.cn.Goods_orderBean;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OrderGoodsAdapter extends BaseRecyclerAdapter<Goods_orderBean> {

    public OrderGoodsAdapter(Context mContext, List<Goods_orderBean> list) {
        super(mContext, R.layout.item_my_order_goods_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Goods_orderBean goods) {
        holder.setImageUrl(R.id.icon, goods.firstImg);
        // The flag's visibility is set in both branches so that a recycled row never keeps another
        // item's flag.
        if (TextUtils.isEmpty(goods.countryIcon)) {
            holder.setVisible(R.id.countryIcon,false);
        }else {
            holder.setVisible(R.id.countryIcon,true);
            holder.setImageUrl(R.id.countryIcon,goods.countryIcon);

        }



        //商品销售方式（1：一般商品，2：预售商品，3：团购商品，6：限时购商品，4：秒杀商品）
        MyTextView nameTextView = (MyTextView) holder.getView(R.id.name_tv);
        // Value 1 and any unlisted value show the plain name; 2, 3, 6 and 4 put their own badge
        // image to the left of the name.
        if (goods.orderPresell == 1) {
            nameTextView.setText(goods.goodsName);
        } else if (goods.orderPresell == 2) {
            nameTextView.setResImageLefttText(R.mipmap.thepreysicon, goods.goodsName);
        } else if (goods.orderPresell == 3) {
            nameTextView.setResImageLefttText(R.mipmap.groupbuy, goods.goodsName);
        } else if (goods.orderPresell == 6) {
            nameTextView.setResImageLefttText(R.mipmap.thepreypicon, goods.goodsName);
        } else if (goods.orderPresell == 4) {
            nameTextView.setResImageLefttText(R.mipmap.thepremsicon, goods.goodsName);
        } else {
            nameTextView.setText(goods.goodsName);
        }
        holder.setText(R.id.color_tv, goods.size);


        // Example: the price is shown as "单价：¥" followed by goodsAmount formatted by
        // NumberUtils.formatPrice, and num 3 shows as "数量x3".
        holder.setText(R.id.pice_tv,
                "单价：¥" + NumberUtils.formatPrice(goods.goodsAmount));
        holder.setText(R.id.min_sell_num_tv,
                "数量x" + goods.num);

        int foot = goods.isFootShow;

        // NoneVisble hides both the footer and its divider line. FootOpen shows them labelled
        // "展开", and every other value shows them labelled "收起".
        if (foot == Goods_Kind.NoneVisble) {
            holder.setVisible(R.id.lastLayout, false);
            holder.setVisible(R.id.lastLine, false);
        } else if (foot == Goods_Kind.FootOpen){
            holder.setVisible(R.id.lastLayout, true);
            holder.setVisible(R.id.lastLine, true);
            holder.setText(R.id.zoomBtn,"展开");
        } else{
            holder.setVisible(R.id.lastLayout, true);
            holder.setVisible(R.id.lastLine, true);
            holder.setText(R.id.zoomBtn,"收起");
        }


        holder.setOnClickListener(R.id.lastLayout, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a registered listener, the tap is only tracked.
                if (goodsClickListener != null)
                    goodsClickListener.onGoodsClick(goods);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    OnGoodsClickListener goodsClickListener;

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.goodsClickListener = listener;
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(Goods_orderBean tiem);
    }
}
