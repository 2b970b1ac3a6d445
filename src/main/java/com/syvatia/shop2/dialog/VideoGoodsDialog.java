/*
 * Shows a bottom, screen-wide sheet listing the goods attached to a video post in a vertical
 * RecyclerView. The constructor builds the dialog, the list and the close button once. showGoods
 * replaces the list contents, gives the adapter the post and shows the dialog if it is not already
 * visible.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.adapter.GoodsDetailAdapter;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class VideoGoodsDialog {
    
    private View            closeView;
    private BaseDialog      dialog;
    private RecyclerView    recyclerView;
    private GoodsDetailAdapter adapter;
    /**
     * Passed to the adapter at construction; showGoods refills it in place with clear and addAll
     * and never replaces it.
     */
    private List<VideoGoodsBean> goods = new ArrayList<>();
    
    public VideoGoodsDialog(Context context) {
        
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fun_video_goods_list, null);
        
        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        dialog.width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setWindowAnimations(R.style.common_animation_style);
        dialog.setGravity(Gravity.BOTTOM);
        closeView = view.findViewById(R.id.mCloseView);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GoodsDetailAdapter(context, goods);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                
                if (dialog != null)
                    dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
    }
    
    
    /**
     * Clears the previous goods first, so a null list shows an empty sheet. The adapter is
     * notified after setPostDetail, so rows are drawn with the new post. A call while the dialog
     * is open updates the list without showing it again.
     */
    public void showGoods(PostDetailBean post,ArrayList<VideoGoodsBean> goods) {
        dialog.setGravity(Gravity.BOTTOM);
        this.goods.clear();
        if(goods!=null){
            this.goods.addAll(goods);
        }
        adapter.setPostDetail(post);
        adapter.notifyDataSetChanged();

        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }
}
