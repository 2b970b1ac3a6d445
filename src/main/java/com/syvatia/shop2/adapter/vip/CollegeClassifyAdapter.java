/*
 * Shows classification tags. Each row has a name and an icon loaded from the item's icon URL, and
 * always uses the item_college_classify layout. A tap on a row's tbr_classify view sends that
 * row's adapter position to the listener set through setOnItemClickListener, and then reports the
 * click to Sensors Data analytics.
 */
package com.syvatia.shop2.adapter.vip;

import android.content.Context;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.model.syvatiaBean.vip.college.CollegeClassifyBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 分类标签
 */
public class CollegeClassifyAdapter extends BaseRecyclerAdapter<CollegeClassifyBean> {

    /**
     * Every row's tap handler calls this, so setOnItemClickListener must be called before any row
     * is tapped.
     */
    private com.syvatia.shop2.d.OnItemClickListener itemClickListener;
    public CollegeClassifyAdapter(Context context, List<CollegeClassifyBean> datas) {
        super(context, R.layout.item_college_classify, datas);
    }

    public void setOnItemClickListener(com.syvatia.shop2.d.OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CollegeClassifyBean itemBean) {
        holder.setText(R.id.tv_classify_name,itemBean.getName());
        ImageView image = holder.getView(R.id.iv_classify_icon);
        ImageLoader2.loadImage(itemBean.getIconUrl(), image);

        holder.setOnClickListener(R.id.tbr_classify, view -> {
            // The position is read at tap time, not at bind time, and is not adjusted for header
            // rows, unlike InviterAdapter.
            itemClickListener.onItemClick(holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
