/*
 * Shows one brand category: a banner image, the category name and a grid of brand logos, where
 * each logo opens the goods list for that brand. onCreate binds the views and installs a
 * pull-to-refresh handler. About 200 ms later, autoRefresh fires onRefreshBegin, which runs
 * loadBrands. loadBrands posts the launching intent's categoryId and, on success, replaces
 * brandList, the adapter and the item click listener, then ends the refresh. A pull down or a pull
 * up both reach loadBrands, and the only parameter sent is categoryId.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.adapter.cn.BrandLogoAdapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.BrandClassifyHome;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BrandUnderwear_Activity extends ActivityBase {


    @Bind(R.id.underwear_imv)
    MyImageView underwearImv;
    @Bind(R.id.underwear_series)
    TextView underwear_Series;
    @Bind(R.id.underwear_gridview)
    GridView underwearGridview;
    @Bind(R.id.underwear_ClassicFrameLayou)
    PtrClassicFrameLayout underwearClassicFrameLayou;
    @Bind(R.id.underwear_scrollview)
    ScrollView underwearScrollview;
    /**
     * Set from the first element of the latest successful reply.
     */
    BrandClassifyHome classifyHome;
    /**
     * The brands on screen. The same list goes to the adapter and is read by position on item
     * click, so the positions always match.
     */
    List<BrandClassifyHome.Item> brandList = new ArrayList<>();
    private BrandLogoAdapter adapter;
    /**
     * Reset to 1 on refresh and incremented on each load-more.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_underwear);
        // Binding must come before initRefreshHandler, because that method uses
        // underwearClassicFrameLayou, which is null until bound.
        ButterKnife.bind(this);
        initRefreshHandler();
    }

    private void loadBrands() {
        Intent intent = getIntent();
        // Read on every load, so a refresh re-sends the same category. A missing extra gives null,
        // which is passed on as it is.
        String categoryId = intent.getStringExtra("categoryId");
        com.lzy.okhttputils.request.BaseRequest postRequest = com.lzy.okhttputils.OkHttpUtils.post(ServerConfig.baseUrl + "brandZone/getBrandCateSelectRecSon");
        postRequest.params("categoryId", categoryId);
        ((com.lzy.okhttputils.request.PostRequest) postRequest).execute(new DialogApiListCallback<BrandClassifyHome>(context, BrandClassifyHome.class) {
            @Override
            public void onSuccess(List<BrandClassifyHome> homes, Call call, Response response) {
                // Only the first element of the reply is read; an empty reply just ends the refresh.
                if (homes.isEmpty()) {
                    underwearClassicFrameLayou.refreshComplete();
                    return;
                }
                // Only the first element is used, and any further elements are ignored.
                classifyHome = homes.get(0);
                brandList = classifyHome.brand;
                ImageLoader2.loadImage(classifyHome.categoryImg, underwearImv);
                Logger.logError("dsdfdfdsfdsfdsfdfs", classifyHome.categoryImg);
                // The cast requires the image's parent to be a LinearLayout.
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) underwearImv.getLayoutParams();
                params2.width = ScreenUtils.getScreenWidth(context);
                // The banner is full screen width with a third of that as height, using integer
                // division: 1080 px wide gives 360 px tall.
                params2.height = params2.width / 3;
                underwearImv.setLayoutParams(params2);
                initTitleBar(classifyHome.categoryName);
                underwear_Series.setText(classifyHome.categoryName);
                // A fresh adapter on each success means the grid shows only the latest reply's
                // brands, and nothing is appended.
                adapter = new BrandLogoAdapter(context, brandList);
                underwearGridview.setAdapter(adapter);
                // Closes the header or footer for whichever gesture started this load.
                underwearClassicFrameLayou.refreshComplete();
                underwearGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent();
                        intent.setClass(context, List_InformationGoodsActivity.class);
                        intent.putExtra("Kind_IfBrand", "brandCompanyId");
                        intent.putExtra("Kind_Id", brandList.get(i).brandCompanyId);
                        // Needed when context is not an activity context, and harmless when it is.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // Reports the click to Sensors Analytics after the goods list is started.
                        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                    }
                });
            }
        });
    }

    /**
     * 上下拉刷新的监听
     */
    private void initRefreshHandler() {
        underwearClassicFrameLayou.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the scroll view rather than the frame's content view, so a pull is allowed
                // only when the ScrollView is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, underwearScrollview, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, underwearScrollview, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                loadBrands();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadBrands();
            }
        });
        // The header is set both as the view and as a UI handler, so it receives the pull state
        // changes it animates.
        PullToRefreshHeader header = new PullToRefreshHeader(context);
        underwearClassicFrameLayou.setHeaderView(header);
        underwearClassicFrameLayou.addPtrUIHandler(header);
        //autoRefresh
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts a refresh in code, which calls onRefreshBegin. The Handler is created in
                // onCreate on the main thread, so this runs there after the 200 ms delay.
                underwearClassicFrameLayou.autoRefresh();
            }
        }, 200);
    }
}
