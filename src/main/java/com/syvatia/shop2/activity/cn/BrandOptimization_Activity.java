/*
 * Lists brands in a RecyclerView that the server sends page by page, inside a pull-to-refresh
 * frame that handles both pull-down and pull-up. pageNumber is the shared state: a pull-down sets
 * it to 1 and a pull-up adds one to it before loadBrands posts it as pageCount. The success
 * callback merges the page into brandList, builds a new adapter over the list and ends the frame's
 * refresh state. About 200 ms after setup, autoRefresh starts the first refresh.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.adapter.cn.BrandOptimizationAdapter;
import com.syvatia.shop2.customview.cn.FullyLinearLayoutManager;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.BrandOptimization;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiListCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows brands from brandZone/getBrandCateSelectRecMore inside a pull-to-refresh frame. onCreate
 * sends no request itself; loading starts from the handler set up in initRefreshHandler.
 */
public class BrandOptimization_Activity extends ActivityBase {

    @Bind(R.id.recyclerview_brand_optimization)
    RecyclerView recyclerview_Brand_optimization;
    /**
     * Starts empty, but a page-1 response puts the callback's own list object here, so later pages
     * are appended to that list.
     */
    List<BrandOptimization> brandList = new ArrayList<>();
    BrandOptimizationAdapter adapter;

    @Bind(R.id.brandoptimization_ClassicFrameLayout)
    PtrClassicFrameLayout brandoptimizationClassicFrameLayout;

    /**
     * Holds the page requested most recently, not the next one, because the handlers change it
     * before calling loadBrands.
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_optimization);
        ButterKnife.bind(this);
        initTitleBar("品牌优选");
        initRefreshHandler();
    }

    //请求品牌数据
    private void loadBrands() {
        String url = ServerConfig.baseUrl + "brandZone/getBrandCateSelectRecMore";
        // The page number goes out as a string form parameter, for example pageNumber 3 is sent as
        // pageCount "3". The callback receives the element class so it can build the list items.
        com.lzy.okhttputils.OkHttpUtils.post(url).params("pageCount", pageNumber + "").execute(new DialogApiListCallback<BrandOptimization>(context, BrandOptimization.class) {
            @Override
            public void onSuccess(List<BrandOptimization> beans, Call call, Response response) {

                // Page 1 replaces the whole list; a later page is appended to it. Each response
                // builds a new adapter over the list.
                if (pageNumber == 1) {
                    brandList = beans;
                } else {
                    brandList.addAll(beans);
                }
                // The layout manager and fixed-size flag are applied again on every response,
                // along with the new adapter below.
                recyclerview_Brand_optimization.setHasFixedSize(true);
                recyclerview_Brand_optimization.setLayoutManager(new FullyLinearLayoutManager(context));
                adapter = new BrandOptimizationAdapter(context, brandList);
                recyclerview_Brand_optimization.setAdapter(adapter);
                // Returns the frame from its refreshing or loading state so it accepts the next
                // pull.
                brandoptimizationClassicFrameLayout.refreshComplete();
            }
        });
    }

    private void initRefreshHandler() {
        // PtrHandler2 adds the load-more (pull-up) callbacks to the plain refresh ones, so one
        // handler serves both directions.
        brandoptimizationClassicFrameLayout.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check is made on the RecyclerView, not the content argument, so a pull-down
                // starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerview_Brand_optimization, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request goes out. For example, after page 1 has loaded, the
                // first pull-up asks for page 2.
                pageNumber += 1;
                loadBrands();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Setting page 1 makes onSuccess replace brandList instead of appending to it.
                pageNumber = 1;
                loadBrands();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Pull-up is allowed only when the RecyclerView cannot scroll any further down.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerview_Brand_optimization, header);
            }
        });

        // The same header instance is passed both to setHeaderView and to addPtrUIHandler(header);
        // keep them in step if the header changes.
        PullToRefreshHeader header = new PullToRefreshHeader(context);
        brandoptimizationClassicFrameLayout.setHeaderView(header);
        brandoptimizationClassicFrameLayout.addPtrUIHandler(header);
        // A Handler created on the main thread in onCreate runs autoRefresh 200 ms later, and that
        // starts the first onRefreshBegin.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                brandoptimizationClassicFrameLayout.autoRefresh();
            }
        }, 200);
    }
}
