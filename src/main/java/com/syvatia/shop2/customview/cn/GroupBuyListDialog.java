/*
 * Shows the users currently in a group buy in a ListView and passes row actions back to the
 * caller. The constructor stores the list, three share strings and an optional callback. onCreate
 * builds GroupBuyAdapter2 from them and forwards each adapter action to the
 * OnGroupItemClickListener. The close icon dismisses the dialog.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.GroupBuyAdapter2;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 正在拼单用户列表对话框
 */
public class GroupBuyListDialog extends Dialog implements View.OnClickListener {


    public ListView listView;
    //显示正在拼单用户
    public TextView showCountText;
    // 取消
    public ImageView cancelView;
    public Context context;
    public List<CommodityProductDetails.GroupBuyApp.NowGroupList> groupList;
    public String shareTitle;
    public String shareSubtitle;
    public String shareDesc;
    // 适配器
    public GroupBuyAdapter2 adapter;
    private OnGroupItemClickListener listener;

    /**
     * groupList must not be null, because onCreate calls size() on it; listener may be null.
     */
    public GroupBuyListDialog(Context context, List<CommodityProductDetails.GroupBuyApp.NowGroupList> groupList, String shareTitle, String shareSubtitle, String shareDesc, OnGroupItemClickListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        setCanceledOnTouchOutside(false); // 点击其他区域不消失
        setCancelable(true);
        this.groupList = groupList;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareDesc = shareDesc;
        this.listener = listener;
    }

    /**
     * Only the close icon is handled; any other view id is just tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_cancel:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spell_list_more_dialog);
        listView = (ListView) findViewById(R.id.spell_list_more_dialog_recyclerView);
        // The lambda wraps the listener so that with a null listener the adapter's actions are
        // simply dropped.
        adapter = new GroupBuyAdapter2(context, groupList, shareTitle, shareSubtitle, shareDesc, (v1, goodsId, unionId) -> {
            if (listener != null) {
                listener.onItemAction(v1, goodsId, unionId);
            }
        });
        listView.setAdapter(adapter);
        cancelView = (ImageView) findViewById(R.id.share_cancel);
        showCountText = (TextView) findViewById(R.id.spell_list_more_dialog_show);
        // The count comes from the list size when the dialog is created. For example, 3 entries
        // give "仅显示3个正在拼单用户", and the text is not refreshed if the list changes later.
        showCountText.setText("仅显示" + groupList.size() + "个正在拼单用户");
        cancelView.setOnClickListener(this);
    }


    /**
     * Receives the tapped view together with the goods id and union id reported by the adapter.
     */
    public interface OnGroupItemClickListener {
        void onItemAction(View v, String goodsId, String unionId);
    }
}
