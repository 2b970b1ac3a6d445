/*
 * Lists fans in the item_fans layout, showing each one's nickname and bind time; rows have no
 * click handling.
 */
package com.syvatia.shop2.adapter.vip;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.vip.FansItemBean;

import java.util.List;

public class FansAdapter extends BaseRecyclerAdapter<FansItemBean> {
    public FansAdapter(Context context, List<FansItemBean> datas) {
        super(context, R.layout.item_fans, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansItemBean itemBean) {
        holder.setText(R.id.tv_item_fans_nick_name, itemBean.getNickName());
        // The bind time is shown as the bean gives it, after a label meaning bind time, so its
        // format comes from the data.
        holder.setText(R.id.tv_item_fans_bind_time, "绑定时间: " + itemBean.getBindTime());
    }
}
