/*
 * Shows a vertical list of home-page activity groups and drops any group that has no products.
 * setExplosive clears the adapter, adds the filtered groups, and shows or hides the RecyclerView.
 * initView sets up the list, a 10dp gap between rows, and a click handler. The click handler opens
 * the selling-point screen for the tapped group's activity type and records a tracking event.
 */
package com.syvatia.shop2.customview.qincaoview.homePageCustomView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home2.ExplosiveAdapter;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SellingPointActivity;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;

import java.util.ArrayList;
import java.util.List;

public class HomePageExplosiveView extends FrameLayout {
    private RecyclerView recyclerView;
    private ExplosiveAdapter adapter;

    public HomePageExplosiveView(Context context) {
        super(context);
        initView(context);
    }

    public HomePageExplosiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomePageExplosiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setExplosive(List<RecommendBean> data) {
        // Empty input hides the RecyclerView and empties the adapter; this view itself stays
        // visible.
        if (data.size() == 0) {
            recyclerView.setVisibility(GONE);
            adapter.clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.clear();
            // Filtering into a new list leaves the caller's list untouched. For example, groups
            // with 3, 0 and 1 products give two rows. If every group is empty, there are zero rows
            // and the RecyclerView is hidden.
            List<RecommendBean> showAdapterList=new ArrayList<>();
            for (RecommendBean recommendBean : data) {
                if(recommendBean.getProductList().size()>0){
                    showAdapterList.add(recommendBean);
                }
            }
            adapter.addData(showAdapterList, false);
            if (showAdapterList.size() == 0) {
                recyclerView.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(VISIBLE);
            }
        }
    }

    private void initView(final Context context) {
        View rootView = inflate(context, R.layout.view_homepage_explosive, this);
        recyclerView = rootView.findViewById(R.id.explosive_recyclerView);
        final List<RecommendBean> explosiveList = new ArrayList<>();
        adapter = new ExplosiveAdapter(context, explosiveList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped group is read by position from the list given to the adapter at
                // construction. Its activity type id selects the selling-point page.
                RecommendBean item = explosiveList.get(position);
                SellingPointActivity.start(context, item.getActivityTypeId());
                HomeEvents.getInstance().trackPitClick("推荐", "003", null);
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The last row gets no bottom offset and every other row gets 10dp converted to
                // pixels, so gaps appear only between rows.
                if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom =  ScreenUtils.dp2px(context, 10.0F);
                }
            }
        });
    }

 }
