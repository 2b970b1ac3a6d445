/*
 * Lists report categories, each shown as a title above a nested vertical RecyclerView of that
 * category's entries. bindReport builds a new LiveReportContentAdapter on every bind and hands it
 * the same click listener, so a tap on any entry in any category reaches one handler.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.live.LiveReportModel;

import java.util.List;

public class LiveReportAdapter extends BaseRecyclerAdapter<LiveReportModel> {
    private Context mContext;
    private View.OnClickListener listener;

    public LiveReportAdapter(Context context, Integer resId, List<LiveReportModel> dataSources, View.OnClickListener listener) {
        super(context, resId, dataSources);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveReportModel item) {
        bindReport(holder, item);
    }

    public void bindReport(BaseViewHolder holder, LiveReportModel item) {
        TextView tvliveReportTitle = (TextView) holder.getView(R.id.tvliveReportTitle);
        RecyclerView listview = (RecyclerView) holder.getView(R.id.listview);
        tvliveReportTitle.setText(item.getName());
        // the layout manager uses the context kept by the base adapter
        listview.setLayoutManager(new LinearLayoutManager(context));
        // A fresh adapter on each bind replaces whatever entries a recycled holder showed before.
        listview.setAdapter(new LiveReportContentAdapter(mContext, R.layout.adapter_livereport_content_item, item.getList(), listener));
    }
}
