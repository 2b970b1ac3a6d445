/*
 * Binds each recommended app entry to a header cell that only loads its ad image, with rounded
 * corners, into one ImageView.
 */
package com.syvatia.shop2.adapter.misc;

import android.content.Context;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.goods.SupplyChain;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class SupplyChainHeaderAdapter extends BaseRecyclerAdapter<SupplyChain.RecommendAppListBean> {
    public SupplyChainHeaderAdapter(Context context, List<SupplyChain.RecommendAppListBean> data) {
        super(context, R.layout.supply_chain_heard, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplyChain.RecommendAppListBean item) {
        ImageView  heard_iv_image=(ImageView)holder.getView(R.id.heard_iv_image);

        // The image URL is read straight from the public adImg field. The 6 is the same radius
        // value SellingPointAssembleAdapter passes for its goods images.
        ImageLoader2.loadRoundedImage(item.adImg,6, heard_iv_image);
    }
}
