/*
 * Lists inviters with a round avatar and nickname. In mode 1 each row also shows its rank; in
 * other modes the rank view is hidden. A tap on a row's select view sends its index in the data,
 * with header rows excluded, to the listener set through setOnSelectClickListener, and then
 * reports the click to Sensors Data.
 */
package com.syvatia.shop2.adapter.vip;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class InviterAdapter extends BaseRecyclerAdapter<InviterItemBean> {

    /**
     * Public and read on each bind, so a change takes effect only for rows bound after it.
     */
    public int mode;
    private com.syvatia.shop2.d.OnItemClickListener selectClickListener;

    public InviterAdapter(Context context, int layoutId, List<InviterItemBean> datas, int mode) {
        super(context, layoutId, datas);
        this.mode = mode;
    }

    /**
     * Must be set before any select view is tapped, because the tap handler calls it without a
     * check.
     */
    public void setOnSelectClickListener(com.syvatia.shop2.d.OnItemClickListener clickListener) {
        this.selectClickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, InviterItemBean itemBean) {
        CircleImageView avatar = holder.getView(R.id.civ_inviter_item_avatar);
        ImageLoader2.loadCircleImage(itemBean.getHeadImgUrl(), avatar);
        holder.setText(R.id.tv_inviter_item_nick_name, itemBean.getNickName());
        // In mode 1 the number view shows the row's 1-based rank, counted past the list's header.
        // The first row yields "1" because the int sum happens before the string join. In other
        // modes the view is hidden.
        if (mode == 1) {
            holder.setVisible(R.id.tv_inviter_item_no, true);
            holder.setText(R.id.tv_inviter_item_no, holder.getAdapterPosition() - getHeaderLayoutCount() + 1 + "");
        } else {
            holder.setVisible(R.id.tv_inviter_item_no, false);
        }
        holder.setOnClickListener(R.id.tv_inviter_item_select, view -> {
            // Subtracting the header count turns the adapter position into a data index. For
            // example, with one header, the first data row at position 1 reports 0.
            selectClickListener.onItemClick(holder.getAdapterPosition() - getHeaderLayoutCount());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


    }


}
