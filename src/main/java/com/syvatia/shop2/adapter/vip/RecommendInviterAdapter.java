/*
 * Lists recommended inviters. Each row shows the nickname after a prefix meaning gold recommender,
 * plus the user's invite code. A tap on tv_connect_now sends the row's adapter position to the
 * listener from setOnItemClickListener, and then reports the click to Sensors Data.
 */
package com.syvatia.shop2.adapter.vip;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.model.syvatiaBean.vip.RecommendInviterItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class RecommendInviterAdapter extends BaseRecyclerAdapter<RecommendInviterItemBean> {

    /**
     * Must be set before any connect view is tapped, because the tap handler calls it without a
     * check.
     */
    private com.syvatia.shop2.d.OnItemClickListener itemClickListener;

    public RecommendInviterAdapter(Context context, List<RecommendInviterItemBean> datas) {
        super(context, R.layout.item_recommend_inviter, datas);
    }

    public void setOnItemClickListener(com.syvatia.shop2.d.OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendInviterItemBean itemBean) {
        holder.setText(R.id.tv_item_recommend_inviter_nick_name, "金牌推荐人·" + itemBean.getNickName());
        holder.setText(R.id.tv_item_recommend_inviter_code, "邀请码: " + itemBean.getUserSn());

        holder.setOnClickListener(R.id.tv_connect_now, view -> {
            // The position is the raw adapter position read at tap time, with no adjustment for
            // header rows.
            itemClickListener.onItemClick(holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
