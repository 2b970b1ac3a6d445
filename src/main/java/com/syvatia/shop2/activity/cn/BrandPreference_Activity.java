/*
 * Shows brand discount activities in a ListView inside a pull-to-refresh frame, with a WebView
 * added as the list's header. A pull-down resets pageNumber to 1, while a pull-up leaves it
 * unchanged. loadActivities then posts the page with a fixed flag to
 * activityToday/getActivityTodayList. On success, the page replaces or extends dataList,
 * pageNumber moves forward, the adapter is notified and the header WebView loads the headurl from
 * the response. The first refresh is started 200 ms after setup.
 */
package com.syvatia.shop2.activity.cn;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.adapter.cn.BrandPreferenceAdapter;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.BrandPreferenceNew;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The adapter is created once, over dataList, and is only notified after that. dataList must
 * therefore be changed in place and never replaced.
 */
public class BrandPreference_Activity extends ActivityBase {

    @Bind(R.id.back_btn)
    ImageButton backBtn;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.btn_right)
    ImageButton btnRight;

    @Bind(R.id.btn_tx_right)
    Button btnTxRight;

    @Bind(R.id.brand_preference_recyclerView)
    ListView brandPreferenceRecyclerView;

    @Bind(R.id.none_image)
    ImageView noneImage;

    @Bind(R.id.none_text)
    TextView noneText;

    @Bind(R.id.brand_preference_ClassicFrameLayout)
    PtrClassicFrameLayout brandPreferenceClassicFrameLayout;

    @Bind(R.id.emptyView)
    ViewGroup emptyView;

    /**
     * Created in code and reused: every successful response loads a new URL into this one
     * instance.
     */
    WebView webView;
    /**
     * The page the next pull-up will request. A successful page load moves it forward.
     */
    int pageNumber = 1;

    BrandPreferenceAdapter adapter;

    private ArrayList<BrandPreferenceNew.ListBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_preference);
        ButterKnife.bind(this);
        initTitleBar("品牌特惠专区");
        webView = new WebView(context);
        // AbsListView.LayoutParams are needed because the WebView lives inside a ListView. It
        // fills the width and its height wraps the page.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        // The header is added before setAdapter, which older Android versions require for header
        // views.
        brandPreferenceRecyclerView.addHeaderView(webView);
        adapter = new BrandPreferenceAdapter(context, R.layout.activity_brand_finger_item, dataList);
        brandPreferenceRecyclerView.setAdapter(adapter);
        brandPreferenceRecyclerView.setEmptyView(emptyView);
        initRefreshHandler();
    }

    public void initRefreshHandler() {
        brandPreferenceClassicFrameLayout.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, brandPreferenceRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // pageNumber is not changed here because the last success already moved it
                // forward. For example, once the refresh has loaded page 1, pageNumber is 2 and
                // the first pull-up asks for page 2.
                loadActivities(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumber = 1;
                // isRefresh true makes onSuccess clear dataList before adding the new page.
                loadActivities(true);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, brandPreferenceRecyclerView, header);
            }
        });

        PullToRefreshHeader header = new PullToRefreshHeader(this);
        brandPreferenceClassicFrameLayout.setHeaderView(header);
        brandPreferenceClassicFrameLayout.addPtrUIHandler(header);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                brandPreferenceClassicFrameLayout.autoRefresh();
            }
        }, 200);
    }

    public void loadActivities(final boolean isRefresh) {
        // Although the map is named headers, it is sent as form parameters through request.params.
        Map<String, String> headers = new HashMap<>();
        headers.put("pageCount", pageNumber + "");
        headers.put("flag", "brandActivities");
        // The request is held as BaseRequest, so it is cast to PostRequest to call execute with
        // the bean callback.
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(AppConstants.baseUrl + "activityToday/getActivityTodayList");
        request.params(headers);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new DialogApiBeanCallback<BrandPreferenceNew>(this.context, BrandPreferenceNew.class) {
            @Override
            public void onSuccess(final BrandPreferenceNew bpn, Call call, Response response) {
                // Called first, so the frame is released even when the empty-page return below
                // leaves early.
                brandPreferenceClassicFrameLayout.refreshComplete();
                if (isRefresh) {
                    dataList.clear();
                } else {
                    // A load-more that returns a null or empty list shows a toast and returns
                    // before pageNumber++. The next pull-up therefore asks for the same page
                    // again.
                    if (bpn.list == null || bpn.list.isEmpty()) {
                        ToastUtils.showToast("已经到底部了");
                        return;
                    }
                }
                // On a refresh this runs even if the list is empty. For example, page 1 with no
                // items still leaves pageNumber at 2.
                pageNumber++;
                // A refresh reaches this point without the null check above, so the list may still
                // be null here.
                if (bpn.list != null) {
                    dataList.addAll(bpn.list);
                }
                adapter.notifyDataSetChanged();
                // Runs on every success, load-more included, so the header page is reloaded each
                // time.
                loadWebContent(bpn.headurl);
            }
        });
    }

    public void loadWebContent(String headUrl) {
        WebSettings webset = webView.getSettings();
        webset.setJavaScriptEnabled(true);
        // The page address is headUrl appended to AppConstants.baseUrl.
        String url = AppConstants.baseUrl+headUrl;
        webView.loadUrl(url);
        Logger.logError("gdgdfgfdffd",url);
        // New client instances are made on every call and replace those set by the previous call.
        ProgressChromeClient progressChromeClient = new ProgressChromeClient();
        webView.setWebChromeClient(progressChromeClient);
        PageViewClient pageViewClient = new PageViewClient();
        webView.setWebViewClient(pageViewClient);
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Both overrides only defer to WebViewClient. Having any WebViewClient set keeps link
     * navigation inside this WebView.
     */
    private class PageViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
