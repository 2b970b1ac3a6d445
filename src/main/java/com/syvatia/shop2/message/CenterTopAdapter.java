/*
 * Binds each CenterMessage to a row of the item_message_center_top layout, showing a title, icon
 * and unread-count badge; unlike the bottom adapter, it sets no subtitle or date.
 */
package com.syvatia.shop2.message;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.message.CenterMessage;

import java.util.List;

public class CenterTopAdapter extends BaseRecyclerAdapter<CenterMessage> {
    public CenterTopAdapter(Context context, List<CenterMessage> datas) {
        super(context, R.layout.item_message_center_top, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, CenterMessage datasBean) {
        holder.setText(R.id.message_center_title, datasBean.getTitle());
        holder.setImageUrl(R.id.message_logo, datasBean.getImgUrl());
        // The badge is hidden only for a count of exactly 0; any other value, negative included,
        // shows it.
        holder.setVisible(R.id.numberText, datasBean.getCountNumber() != 0);
        holder.setText(R.id.numberText, "" + datasBean.getCountNumber());
    }
}
