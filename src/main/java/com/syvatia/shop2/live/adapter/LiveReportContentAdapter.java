/*
 * Binds the entries of one report category as text rows. Each row's container holds its ListBean
 * as a tag and uses the click listener supplied by LiveReportAdapter, so the handler reads the
 * chosen entry from the tapped view.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.live.LiveReportModel;

import java.util.List;

public class LiveReportContentAdapter extends BaseRecyclerAdapter<LiveReportModel.ListBean> {
    View.OnClickListener listener;

    public LiveReportContentAdapter(Context context, int resId, List<LiveReportModel.ListBean> dataSources, View.OnClickListener listener) {
        super(context, resId, dataSources);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveReportModel.ListBean item) {
        bindContent(holder, item);
    }

    public void bindContent(BaseViewHolder holder, LiveReportModel.ListBean item) {
        TextView tvliveReportContent = (TextView) holder.getView(R.id.tvliveReportContent);
        RelativeLayout rlliveReport = (RelativeLayout) holder.getView(R.id.rlliveReport);
        tvliveReportContent.setText(item.getReportContent());
        // Setting the tag and the listener on every bind keeps recycled rows pointing at their
        // current item.
        rlliveReport.setTag(item);
        rlliveReport.setOnClickListener(listener);
    }
}
