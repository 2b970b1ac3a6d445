/*
 * Shows the weekly big-brand page: a WebView with a brand section, a grid of goods and a "more"
 * link to that brand's goods list. onCreate binds the views, sets the title and the grid's empty
 * view, and installs a pull-to-refresh handler. About 200 ms later, autoRefresh starts a refresh,
 * which resets pageCount to 1 and calls loadData(true), while a pull up calls loadData(false).
 * Every successful page appends to goodsList, which the adapter shares, advances pageCount,
 * reloads the web section and stores brandCompanyId for onClick. A null reply shows a toast and
 * the empty layout instead.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.adapter.cn.BrandWeekly_Adapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.BrandWeekly;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;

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

public class BrandWeekly_Activity extends ActivityBase {

    @Bind(R.id.weeklybrand_webview)
    WebView weeklybrandWebview;
    /*
     * 点击更多
     * */
    @Bind(R.id.brand_more)
    TextView brandMore;
    @Bind(R.id.weeklybrand_gridview)
    GridView weeklybrandGridview;
    @Bind(R.id.weeklybrand_ClassicFrameLayout)
    PtrClassicFrameLayout weeklybrandClassicFrameLayout;
    @Bind(R.id.weeklybrand_scrollview)
    ScrollView weeklybrand_Scrollview;
    @Bind(R.id.emptyView)
    ViewGroup emptyView;
    @Bind(R.id.weeklybrand_gridview_rl)
    LinearLayout weeklyRl;
    /**
     * Taken from each non-null reply. It stays null until the first load succeeds, and onClick
     * passes it on as it is.
     */
    String brandCompanyId;
    BrandWeekly_Adapter adapter;
    /**
     * The next page to request. A refresh sends 1 and leaves 2, and the following load-more sends
     * 2.
     */
    int pageCount = 1;
    /**
     * One list instance, handed to every adapter built in loadData, so it is cleared and appended
     * in place.
     */
    List<Goods> goodsList = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeklybrand);
        ButterKnife.bind(this);

        inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        initTitleBar("每周大牌");
        // The grid shows emptyView automatically while its adapter has no items.
        weeklybrandGridview.setEmptyView(emptyView);
        initRefreshHandler();
    }

    /**
     * 上下拉刷新的监听
     */
    private void initRefreshHandler() {
        weeklybrandClassicFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, weeklybrand_Scrollview, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, weeklybrand_Scrollview, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageCount = 1;
                loadData(true);
            }
        });
        PullToRefreshHeader header = new PullToRefreshHeader(context);
        weeklybrandClassicFrameLayout.setHeaderView(header);
        weeklybrandClassicFrameLayout.addPtrUIHandler(header);
        //autoRefresh
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                weeklybrandClassicFrameLayout.autoRefresh();
            }
        }, 200);
    }

    /**
     * isRefresh is true when the list should replace its contents with the page, and false when it
     * should append.
     */
    private void loadData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageCount", pageCount + "");
        Logger.logError("fdfsdfsdfsfds", map);
        com.lzy.okhttputils.request.BaseRequest postRequest = com.lzy.okhttputils.OkHttpUtils.post(ServerConfig.baseUrl + "esSearch/bigBrand");
        postRequest.params(map);
        ((com.lzy.okhttputils.request.PostRequest) postRequest).execute(new ApiBeanCallback<BrandWeekly>(BrandWeekly.class) {

            @Override
            public void onSuccess(BrandWeekly brandWeekly, Call call, Response response) {
                // Called before any branch, so the header or footer closes on every success path,
                // including the early return below.
                weeklybrandClassicFrameLayout.refreshComplete();
                if (brandWeekly == null) {
                    ImageLoaderHelper.showToast("数据为空");
                    showEmptyLayout();
                } else {
                    brandCompanyId = brandWeekly.brandCompanyId;
                    // Each new adapter wraps the same goodsList, so goods loaded by earlier pages
                    // stay visible.
                    adapter = new BrandWeekly_Adapter(context, goodsList);
                    weeklybrandGridview.setAdapter(adapter);
                    if (isRefresh) {
                        // Clearing happens before the append below, so the first page replaces the
                        // old items instead of adding to them.
                        goodsList.clear();
                    }
                      else {
                        // A load-more with no products stops here. pageCount is not advanced and
                        // the web section is not reloaded, so the next pull asks for the same page
                        // again.
                        if (brandWeekly.products == null || brandWeekly.products.isEmpty()) {
                            ImageLoaderHelper.showToast("已经到底部了");
                            return;
                        }
                    }
                    // On a refresh it advances even when products is null.
                    pageCount++;
                    if (brandWeekly.products != null) {
                        goodsList.addAll(brandWeekly.products);
                    }
                    adapter.notifyDataSetChanged();
                    // The web section is reloaded after every accepted page, not only after a
                    // refresh.
                    loadBigBrandH5(brandWeekly.bigBrandH5);
                }

            }

        });
    }

    /**
     * Inflates none_thing, removes any none_layout already in weeklyRl so repeated calls leave a
     * single copy, and adds the new one filling the row and centred.
     */
    public void showEmptyLayout() {

        View noThingLayout = inflater.inflate(
                R.layout.none_thing, null);

        LinearLayout none_layout = (LinearLayout) noThingLayout
                .findViewById(R.id.none_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        View oldNoneLayout = weeklyRl.findViewById(R.id.none_layout);
        if (oldNoneLayout != null) {
            weeklyRl.removeView(oldNoneLayout);
        }
        weeklyRl.addView(none_layout, layoutParams);
        // Searches the whole activity, so it finds the none_text that now sits inside weeklyRl.
        TextView none_Textview = (TextView) findViewById(R.id.none_text);
        none_Textview.setText("暂无相关的商品！");
    }

    /**
     * Appends the stored token and user id as extra query parameters, and a missing value becomes
     * an empty string. h5Url must already carry a query part: "page?x=1" becomes baseUrl +
     * "page?x=1&apiToken=…&uid=…".
     */
    public void loadBigBrandH5(String h5Url) {
        String longToken = ImageLoaderApplication.getSharedPreferences().getString("longToken", "");
        String userId = ImageLoaderApplication.getSharedPreferences().getString("userId", "");
        weeklybrandWebview.loadUrl(ServerConfig.baseUrl + h5Url + "&apiToken=" + longToken + "&uid=" + userId);
        Logger.logError("DASdsadas", ServerConfig.baseUrl + h5Url);
        ProgressWebChromeClient progressWebChromeClient = new ProgressWebChromeClient();
        weeklybrandWebview.setWebChromeClient(progressWebChromeClient);
        // With a WebViewClient installed, links tapped in the page load inside this WebView and do
        // not go to an external browser. A fresh client pair is set on each call.
        PageWebViewClient pageWebViewClient = new PageWebViewClient();
        weeklybrandWebview.setWebViewClient(pageWebViewClient);
    }

    private class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            super.onPageStarted(webview, url, favicon);
        }
    }

    @OnClick(R.id.brand_more)
    public void onClick() {
        Log.e("eeeee", String.valueOf(brandCompanyId));
        Intent intent = new Intent();
        intent.setClass(context, List_InformationGoodsActivity.class);
        intent.putExtra("Kind_IfBrand", "brandCompanyId");
        intent.putExtra("Kind_Id", brandCompanyId);
        startActivity(intent);
    }
}
