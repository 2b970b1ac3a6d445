/*
 * Shows brands in a two-column staggered grid, loaded one page at a time with a GET request that
 * carries pageNumber. loadBrands appends each page to brands and then acts on its type: "None"
 * creates the adapter and item clicks, "Down" redraws after a pull-to-refresh, and "Up" inserts
 * the next page. Pull-to-refresh resets the page and clears the list before loading "Down". The
 * scroll listener records the last visible position, and when scrolling stops on the final item it
 * loads the next page if the last one was full. hasMore, pageNumber and brands are shared by these
 * handlers and the callbacks.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.BrandRecyclerAdapter;
import com.syvatia.shop2.model.cn.Brand;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 品牌界面：
 */
public class Finder_BrandActivity extends ActivityBase implements View.OnClickListener {
    /**
     * The activity itself, used for the dialog, callbacks and item-click intents.
     */
    private Context context = Finder_BrandActivity.this;

    private SwipeRefreshLayout refreshLayout;//刷新控件
    private RecyclerView recyclerView;//显示品牌的控件
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Shared with the adapter; item-click positions index into this list.
     */
    private ArrayList<Brand> brands;//品牌的集合

    private BrandRecyclerAdapter brandAdapter;//适配器

    /**
     * Sent as pageCount; it is 1 for the first load and after each refresh.
     */
    private int pageNumber = 1;//起始页
    /**
     * Blocks paging until a "None" or "Down" load returns at least one brand; refresh sets it back
     * to false.
     */
    private boolean hasMore = false;//分页
    /**
     * Updated by onScrolled and read when scrolling stops to tell whether the final item is
     * visible.
     */
    private int lastVisiblePosition;//最后可见的位置

    private LoadingDialogHelper helper = new LoadingDialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finder_brand);


        //布局整个布局的初始化
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);//设置刷新控件
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);//显示品牌的控件
        // Two spans, so findLastVisibleItemPositions returns two entries.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//设置布局样式

        brands = new ArrayList<>();
        // onAfter dismisses this dialog.
        helper.show(context);
        //加载品牌
        this.loadBrands("None");

        // Each item gets 8 pixels on its left, right and bottom.
        GridSpacingDecoration decoration = new GridSpacingDecoration(8);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //刷新处理
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the first load has created the adapter, a pull just stops the spinner.
                if (brandAdapter != null) {
                    pageNumber = 1;
                    hasMore = false;
                    // Reports removal of all current items before the list is cleared, so the
                    // adapter's count matches the data.
                    brandAdapter.notifyItemRangeRemoved(0, brandAdapter.getItemCount());
                    brands.clear();//清空原先的数据
                    //重新刷新一遍,显示最新的数据
                    loadBrands("Down");
                    Logger.logError("activity.Finder_BrandActivity", "Down" + pageNumber);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        //滑动监听
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The next page loads only when paging is on, scrolling has stopped and the last
                // visible position is the final item; for example, position 19 of 20 items.
                if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == brandAdapter.getItemCount()) {
                    Logger.logError("activity.Finder_BrandActivity", brandAdapter.getItemCount());
                    // Requests another page only if the last page was full: 1*20 <= 20 loads page
                    // 2, but if page 2 brings 15 brands, 2*20 > 35 stops further loads.
                    if (pageNumber * 20 <= brands.size()) {
                        pageNumber++;
                        loadBrands("Up");
                        Logger.logError("activity.Finder_BrandActivity", "up" + pageNumber);
                    }
                }
                Logger.logError("activity.Finder_BrandActivity", "up" + hasMore);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passing null lets the manager create the array; taking the larger of the two
                // columns gives the lowest visible item.
                int[] first = layoutManager.findLastVisibleItemPositions(null);
                lastVisiblePosition = Math.max(first[0], first[1]);
                Logger.logError("activity.Finder_BrandActivity", lastVisiblePosition);
            }

        });
    }


    /**
     * Activity点击事件
     *
     * @param v
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finder_brand_back://回退
                finish();
                break;
            case R.id.finder_brand_letters://跳到品牌界面
                //启动品牌界面
                Intent intent = new Intent(Finder_BrandActivity.this, Finder_Brand_WordActivity.class);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void loadBrands(final String type) {
        // 获取品牌信息
        String photoUrl = AppConstants.baseUrl + "brand/getBrandcontent?pageCount=" + pageNumber;
        OkHttpUtils.get(photoUrl).execute(new DialogApiListCallback<Brand>(context, Brand.class) {
            @Override
            public void onSuccess(final List<Brand> lists, Call call, Response response) {
                //得到数据

                for (int i = 0; i < lists.size(); i++) {
                    // Each page is added to the end of brands, so a refresh has to clear the list
                    // first.
                    brands.add(lists.get(i));
                }

                // If there are no brands at all, the switch below is skipped.
                if (brands.size() > 0) {
                    switch (type) {
                        case "None":
                            //适配器
                            brandAdapter = new BrandRecyclerAdapter(context, brands);
                            recyclerView.setAdapter(brandAdapter);
                            initItemClick();
                            hasMore = true;
                            break;
                        case "Down":
                            hasMore = true;
                            // The list was cleared before this load, so every brand is inserted
                            // starting at 0.
                            brandAdapter.notifyItemRangeInserted(0, brands.size());
                            refreshLayout.setRefreshing(false);
                            break;
                        case "Up":
                            // Inserts just the new page; for example, 20 existing plus 15 new
                            // inserts 15 items at 20.
                            brandAdapter.notifyItemRangeInserted(brands.size() - lists.size(), lists.size());
                            refreshLayout.setRefreshing(false);
                            break;
                    }
                }
                // Stops the spinner after any successful response, including one that returned no
                // brands.
                refreshLayout.setRefreshing(false);


            }

            @Override
            public void onAfter(List<Brand> lists, Exception e) {
                super.onAfter(lists, e);
                // Closes the dialog shown in onCreate, whether the first load succeeded or failed,
                // and ends a pull-down's refresh that failed, which would keep it spinning and
                // refuse the next pull.
                helper.dismiss();
                refreshLayout.setRefreshing(false);
            }

        });

    }

    /**
     * 添加点击事件
     */
    public void initItemClick() {
        //点击事件
        brandAdapter.setOnItemClickListener(new BrandRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens PresellListGoodsActivity with "Kind_IfBrand" set to "brandId" and the
                // tapped brand's id in "Kind_Id".
                Intent intent = new Intent();
                intent.setClass(context, PresellListGoodsActivity.class);
                intent.putExtra("Kind_IfBrand", "brandId");
                //传递品牌id
                intent.putExtra("Kind_Id", brands.get(position).getBrandId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * 品牌列表的间距
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // There is no top offset, so rows are separated only by the bottom spacing, and
            // columns by the right spacing plus the next item's left spacing.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }
}
