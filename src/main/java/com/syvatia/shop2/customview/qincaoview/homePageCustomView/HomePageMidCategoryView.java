/*
 * Shows a horizontally scrolling grid of category entries with a row of page-indicator dots.
 * setMidViwPager rebuilds the dots, refills the pages list that init gave to HomeCategoryAdapter,
 * sets the grid's row count and scrolls back to the start. The scroll listener then keeps one dot
 * selected as the user swipes. Every constructor runs init, so the recycler, layout manager and
 * adapter exist before any setter is called.
 */
package com.syvatia.shop2.customview.qincaoview.homePageCustomView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.qqtheme.framework.util.LogUtils;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.HomeCategoryAdapter;
import com.syvatia.shop2.customview.qincaoview.snap.GravitySnapHelper;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ClassFicationBean;
import com.syvatia.shop2.utils.syvatiaUtils.ListSplitUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageMidCategoryView extends FrameLayout {

    /**
     * Kept so setMidViwPager can create indicator ImageViews after construction.
     */
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout indicatorLayout;

    /**
     * Chunk size passed to ListSplitUtils.split and to the adapter as its column count; multiplied
     * by spanCount, it also decides how many dots are drawn.
     */
    private int pageSize = 5;
    private int spanCount = 2; // 两行
    private GridLayoutManager layoutManager;


    /**
     * This same list object is given to the adapter, so setMidViwPager changes it in place and
     * calls notifyDataSetChanged instead of building a new adapter.
     */
    private List<List<ClassFicationBean>> pages = new ArrayList<>();
    private HomeCategoryAdapter adapter;

    public HomePageMidCategoryView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Null or empty input hides the grid instead of failing; any other list replaces everything
     * shown before.
     */
    public void setMidViwPager(List<ClassFicationBean> items){
        LogUtils.debug("class","----中间分类-------");
        // The empty path still clears the dots and pages and notifies the adapter, so no entries
        // from an earlier call stay on screen.
        if (items == null || items.size() == 0) {
            recyclerView.setVisibility(GONE);
            indicatorLayout.removeAllViews();
            pages.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        recyclerView.setVisibility(VISIBLE);
        indicatorLayout.removeAllViews();
        pages.clear();
        int count = items.size();
        int maxItemCountPerPage = pageSize * spanCount;
        // Ceiling division of the item count by pageSize * spanCount: with 23 items and 10 per
        // page, 23 % 10 is 3, so pageCount is 1 + 2 = 3 dots; with 20 items it is exactly 2.
        int pageCount = count % maxItemCountPerPage == 0 ? count / maxItemCountPerPage : 1 + count / maxItemCountPerPage;
        // 添加分页对应的小圆点
        for (int i = 0; i < pageCount; ++i) {
            ImageView imageView = new ImageView(context);
            // Only the first dot starts selected, which matches the scroll reset to position 0
            // below.
            imageView.setSelected(i == 0);
            imageView.setImageResource(R.drawable.viewpager_sliding_shape_head_category);
            // A single page shows no dot, but the hidden ImageView is still added, so the scroll
            // listener's child count equals pageCount.
            if (pageCount==1){
                imageView.setVisibility(View.GONE);
            }
            indicatorLayout.addView(imageView);
        }
        // 分割分类大列表
        pages.addAll(ListSplitUtils.split(items, pageSize));

        // Caps the grid at spanCount rows: 1 chunk gives one row, 2 chunks give two rows, and 5
        // chunks still give two rows spread over more columns.
        if (pages.size() > spanCount) { // 两排
            layoutManager.setSpanCount(spanCount);
        } else {
            layoutManager.setSpanCount(pages.size());
        }
        // Returns to the first chunk after each reload so the selected first dot is correct.
        layoutManager.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    /** 字体颜色 */
    public void setTextColor(String colorStr){
        // Only forwards the color string; the adapter decides how it is applied.
        adapter.setTextColor(colorStr);

    }


    private void init(Context context){
        this.context = context;
        View rootView = inflate(context, R.layout.view_homepage_mid_category, this);
        recyclerView = rootView.findViewById(R.id.infeedRecyclerView);
        // 指示器
        indicatorLayout = rootView.findViewById(R.id.infeed_viewGroup);
        // In a horizontal GridLayoutManager the span count is the number of rows, and positions
        // fill each column before moving right.
        layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // 滑动后对齐到起始位置
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerView);

        adapter = new HomeCategoryAdapter(context, pages);
        // The adapter gets pageSize as its column count, the same number used to cut the items
        // into chunks.
        adapter.setColumnCount(pageSize);
        recyclerView.setAdapter(adapter);

        // 分页滑动监听事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns -1 when nothing is visible; -1 / 2 is 0 in Java integer division, so the
                // first dot is then selected.
                int position = layoutManager.findFirstVisibleItemPosition();
                // Divides by the spanCount field, not the layout manager's current span: first
                // visible position 4 gives page 2, so the third dot is selected.
                int page = position / spanCount;
                for (int i = 0, count = indicatorLayout.getChildCount(); i < count; ++i) {
                    ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                    imageView.setSelected(i == page);
                }
            }
        });
    }

    public HomePageMidCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomePageMidCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
