/*
 * Lists home-page brand activity groups vertically and keeps only groups that contain at least one
 * product. brandList is created once in initView and handed to the adapter. setBrand refills that
 * same list object in place and then notifies the adapter. Tapping a group opens the selling-point
 * screen for its activity type and records a tracking event. releaseAdapter stops the adapter's
 * timer.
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
import com.syvatia.shop2.adapter.home2.HomeActivityAdapter;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SellingPointActivity;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;

import java.util.ArrayList;
import java.util.List;

public class HomePageBrandView extends FrameLayout {
    private HomeActivityAdapter adapter;
    private RecyclerView recyclerView;
    private List<RecommendBean> brandList;

    public HomePageBrandView(Context context) {
        super(context);
        initView(context);
    }

    public HomePageBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomePageBrandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setBrand(List<RecommendBean> data) {
        // Empty input clears the list and hides only the RecyclerView, not this view.
        if (data.size() == 0) {
            brandList.clear();
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(GONE);
        } else {
            brandList.clear();
            for (RecommendBean recommendBean : data) {
                // Example: three groups holding 2, 0 and 5 products leave two rows. If every group
                // is empty, the list ends up empty and the RecyclerView is hidden.
                if(recommendBean.getProductList().size()>0){
                    brandList.add(recommendBean);
                }
                }
            adapter.notifyDataSetChanged();
            if (brandList.size() == 0) {
                recyclerView.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(VISIBLE);
            }
        }
    }

    private void initView(final Context context) {
        View rootView = inflate(context, R.layout.view_homepage_brand, this);
        recyclerView = rootView.findViewById(R.id.brand_recyclerView);
        brandList = new ArrayList<>();
        adapter = new HomeActivityAdapter(context, brandList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space10 = ScreenUtils.dp2px(context, 10.0F);
                // Every row except the last gets a 10dp bottom gap, so the list ends flush with no
                // trailing space.
                if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = space10;
                }
            }
        });
        adapter.setListener(new HomeActivityAdapter.OnActivityClickListener() {
            @Override
            public void onActivityClick(RecommendBean bean) {
                SellingPointActivity.start(context, bean.getActivityTypeId());
                HomeEvents.getInstance().trackPitClick("推荐", "004", null);
            }
        });

    }
    /**
     * Forwards to the adapter's stopTimer; nothing else in this view is released.
     */
    public void releaseAdapter(){
        if(adapter!=null){
            adapter.stopTimer();
        }
    }

}
