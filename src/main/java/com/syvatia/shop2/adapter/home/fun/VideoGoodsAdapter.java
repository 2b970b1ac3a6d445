/*
 * Lists VideoGoodsBean items with the goods item layout through BaseRecyclerAdapter. The base
 * class receives the layout and list and calls convert with each row's holder and item.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.video.bean.VideoGoodsBean;

import java.util.List;

public class VideoGoodsAdapter extends BaseRecyclerAdapter<VideoGoodsBean> {

    public VideoGoodsAdapter(Context context, List<VideoGoodsBean> goods) {
        // Passes the item layout id and the goods list to the base class. This class keeps neither
        // one itself.
        super(context, R.layout.adapter_fun_post_goods_item, goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoGoodsBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.mIvImage);
        TextView nameView = (TextView) holder.getView(R.id.mTvGoodsName);
        TextView priceView = (TextView) holder.getView(R.id.mTvPrice);
        TextView moneyView = (TextView) holder.getView(R.id.mTvMakeMoney);
    }
}
