/*
 * Lists high-quality brands in a pull-to-refresh ListView, fetched page by page from
 * esSearch/highBrand. onCreate binds the views, attaches the adapter to the shared brands list and
 * installs the refresh handler. The handler triggers one automatic refresh shortly after startup.
 * Pulling down reloads from page 1. Pulling up appends the next page. pageIndex is the shared
 * cursor between the two, and it advances only when a response is applied.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.BrandFingerAdapter;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.BrandFingerpost;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HighQualityBrandActivity extends ActivityBase {
    @Bind(R.id.refundAfter_Sale_recyclerView)
    ListView refundAfterSaleRecyclerView;
    @Bind(R.id.none_image)
    ImageView noneImage;
    @Bind(R.id.none_text)
    TextView noneText;
    @Bind(R.id.refundAfter_Sale_ClassicFrameLayout)
    PtrClassicFrameLayout refundAfterSaleClassicFrameLayout;
    @Bind(R.id.emptyView)
    ViewGroup emptyView;
    @Bind(R.id.quality_brand_back)
    ImageButton qualityBrandBack;
    /**
     * The adapter is built on this same list object, so loadBrands changes it in place and then
     * calls notifyDataSetChanged instead of replacing it.
     */
    private ArrayList<BrandFingerpost> brands = new ArrayList<>();
    BrandFingerAdapter adapter;
    /**
     * Page number sent with the next request; it starts at 1 and onRefreshBegin resets it to 1.
     */
    int pageIndex =1;

    public void initRefreshHandler() {
        // In this handler, onRefreshBegin resets to page 1 and reloads with refresh. onLoadMoreBegin
        // requests pageIndex and keeps the current list.
        refundAfterSaleClassicFrameLayout.setPtrHandler(new PtrHandler2() {


            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadBrands(false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View child, View footer) {
                // Load-more is allowed only when the list itself can go no further, judged by the
                // library's pull-up check.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, refundAfterSaleRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, refundAfterSaleRecyclerView, content);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex =1;
                loadBrands(true);
            }
        });
        // header
        final PullToRefreshHeader header = new PullToRefreshHeader(this);
        refundAfterSaleClassicFrameLayout.setHeaderView(header);
        refundAfterSaleClassicFrameLayout.addPtrUIHandler(header);
        // The Handler is created on the main thread in onCreate, so the delayed autoRefresh runs
        // there 200 ms later. The first load then goes through onRefreshBegin like a manual pull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refundAfterSaleClassicFrameLayout.autoRefresh();
            }
        }, 200);
    }

    /**
     * refresh is true for a pull-down and false for load-more. The request sends the current
     * pageIndex as "pageCount".
     */
    public void loadBrands(final boolean refresh){
        Map<String,String> params = new HashMap<>();
        params.put("pageCount",pageIndex+"");
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(AppConstants.baseUrl + "esSearch/highBrand");
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<BrandFingerpost>(BrandFingerpost.class) {
            @Override
            public void onSuccess(List<BrandFingerpost> result,Call call, Response response) {
                // Called first on every success path, including the early return below, so the
                // pull indicator always stops.
                refundAfterSaleClassicFrameLayout.refreshComplete();
                if(refresh){
                    brands.clear();
                }else{
                    // An empty load-more page shows the end-of-list toast and returns before
                    // pageIndex++, so the next pull asks for the same page again.
                    if(result==null||result.isEmpty()){
                        ToastUtils.show("已经到底部了");
                        return;
                    }
                }
                // Trace: the startup refresh requests page 1, clears the list and sets pageIndex
                // to 2. A pull-up then requests page 2 and, if it returns rows, appends them and
                // sets pageIndex to 3.
                pageIndex++;
                // On a refresh a null result is still possible, and it leaves the list cleared and
                // empty.
                if(result!=null){
                    brands.addAll(result);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_quality_brand);
        // Binding must follow setContentView, because the generated binder finds every field's
        // view in the inflated layout.
        ButterKnife.bind(this);
        adapter = new BrandFingerAdapter(context,brands);
        refundAfterSaleRecyclerView.setAdapter(adapter);
        // The empty view shows in place of the list whenever brands holds no items, including
        // before the first response arrives.
        refundAfterSaleRecyclerView.setEmptyView(emptyView);
        initRefreshHandler();
        qualityBrandBack.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                @SensorsDataInstrumented
                                                public void onClick(View v) {
                                                    finish();
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                }
                                            }
        );
    }

}
