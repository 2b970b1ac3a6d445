/*
 * Shows a bottom dialog with a four-column grid of share targets and a cancel link. The grid's
 * adapter starts on an empty list that updateShareList refills. Tapping an item reports its
 * position and shareName to the listener inherited from BaseBottomDialog, if one is set, and then
 * closes the dialog, while cancel only closes it.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.ShareAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.model.cn.ShareAll;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseBottomDialog implements View.OnClickListener
{
    public TextView cancelText;
    public RecyclerView recyclerView;
    public ShareAdapter adapter;
    public List<ShareAll> shareList;
    public ShareDialog(Context context)
    {
        super(context);
        initView(this.context);
    }
    protected void initView(final Context context)
    {
        setContentView(R.layout.share_dialog_buttom);
        recyclerView = (RecyclerView) findViewById(R.id.share_recyclerView);
        shareList = new ArrayList<>();
        adapter = new ShareAdapter(context,R.layout.share_item_check,shareList);
        cancelText = (TextView) findViewById( R.id.share_to_cancel);
        cancelText.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context,4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.logError("asdssaddsad", position);
                if (listener!= null)//如果不等于空就执行以下代码
                {
                    // The item is looked up in the adapter by the tapped position, so its
                    // shareName matches what the grid shows at that row.
                    listener.onItemSelected(position,adapter.getItem(position).shareName);
                }
                // The dialog closes after every item tap, whether or not a listener is set.
                ShareDialog.this.dismiss();
            }
        });
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // Only the cancel id closes the dialog; every click is still passed to tracking.
        switch (v.getId())
        {
            case  R.id.share_to_cancel://点击取消
                this.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * 更新分享列表
     * @param list 新的分享列表
     */
    public void updateShareList(List<ShareAll> list)
    {
        // The same list object handed to the adapter in initView is refilled in place and the
        // adapter is told to redraw, so shareList must not be reassigned elsewhere.
        shareList.clear();
        shareList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
