/*
 * Shows a vertical list of promotion images and opens the tapped one's content. setSalesPromotion
 * replaces what the adapter holds. The click listener looks up the tapped entry in the list that
 * init passed to PromotionImageAdapter. It turns that entry into a ContentJumpBean for JumpHelper
 * and records a click with code 001.
 */
package com.syvatia.shop2.customview.qincaoview.homePageCustomView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home2.PromotionImageAdapter;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠促销
 */

public class HomePageSalesPromotionView extends FrameLayout {

    /**
     * Needed by the click listener, which runs long after init.
     */
    private Context context;
    private RecyclerView recyclerView;
    private PromotionImageAdapter adapter;

    public HomePageSalesPromotionView(Context context) {
        super(context);
        init(context);
    }

    /**
     * items must not be null since size() is read first; empty hides only the recycler view, not
     * this frame, and non-empty replaces all earlier entries.
     */
    public void setSalesPromotion(List<RecommendBean> items) {
        if (items.size() == 0){
            recyclerView.setVisibility(GONE);
            // Only the empty path calls notifyDataSetChanged itself; the other path leaves
            // notification to addData.
            adapter.clear();
            adapter.notifyDataSetChanged();
        }else {
            recyclerView.setVisibility(VISIBLE);
            adapter.clear();
            adapter.addData(items, false);
        }
    }


    private void init(Context context) {
        this.context = context;
        // 推荐
        View rootView = inflate(context, R.layout.view_homepage_salespromotion, this);
        recyclerView = rootView.findViewById(R.id.activity_recyclerView);
        // Captured by the click listener and given to the adapter, so a tapped position is looked
        // up here.
        final List<RecommendBean> items = new ArrayList<>();
        adapter = new PromotionImageAdapter(this.context, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecommendBean item = items.get(position);
                // Type, activity type id and image URL of the tapped bean become the jump's type,
                // object and content.
                ContentJumpBean jumpBean = new ContentJumpBean();
                jumpBean.setType(item.getType());
                jumpBean.setJumpObject(item.getActivityTypeId());
                jumpBean.setJumpContent(item.getImgUrl());
                // The click is recorded after the jump with code 001 and a null item id.
                JumpHelper.getInstance().jumpWithContent(context, jumpBean);

                // 打点
                HomeEvents.getInstance().trackPitClick("推荐", "001", null);
            }
        });
    }

    public HomePageSalesPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomePageSalesPromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
