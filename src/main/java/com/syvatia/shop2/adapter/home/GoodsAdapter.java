/*
 * Binds each MerchandiseBean to item_recommend_goods, loading its image through ImageLoader2 and
 * writing its name and lowest price.
 */
package com.syvatia.shop2.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * Grid of recommended goods: image, name and price of each.
 */
public class GoodsAdapter extends BaseRecyclerAdapter<MerchandiseBean> {

    public GoodsAdapter(Context context, List<MerchandiseBean> data) {
        super(context, R.layout.item_recommend_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchandiseBean item) {
        ImageView goodsImage = holder.getView(R.id.goodsImg);
        ImageLoader2.loadImage(item.getGoodsImg(), goodsImage);
        holder.setText(R.id.goodsName, item.getGoodsName());
        // Shows the item's minimum price behind a ¥ sign, so a minimum price of 9.9 reads ¥9.9.
        holder.setText(R.id.goodsPrice, "¥" + item.getMinPrice());
    }
}
