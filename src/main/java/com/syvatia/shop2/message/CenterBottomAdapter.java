/*
 * Binds each CenterMessage to one row of the item_message_center_bottom layout, filling a title,
 * subtitle, icon, unread-count badge and date. The base adapter calls convert once per bound row,
 * and this class keeps no state of its own.
 */
package com.syvatia.shop2.message;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.message.CenterMessage;

import java.util.List;

public class CenterBottomAdapter extends BaseRecyclerAdapter<CenterMessage> {
    public CenterBottomAdapter(Context context, List<CenterMessage> datas) {
        super(context, R.layout.item_message_center_bottom, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, CenterMessage datasBean) {
        holder.setText(R.id.message_bottom_title, datasBean.getTitle());
        holder.setText(R.id.message_bottom_subtitle, datasBean.getMessageTitle());
        holder.setImageUrl(R.id.message_bottom_log, datasBean.getImgUrl());
        // Concatenating with an empty string turns the count into decimal text, so a count of 3
        // shows as "3".
        holder.setText(R.id.numberText, "" + datasBean.getCountNumber());
        holder.setVisible(R.id.numberText, datasBean.getCountNumber() != 0);
        holder.setText(R.id.message_bottom_time, datasBean.getMessageDate());
    }
}
