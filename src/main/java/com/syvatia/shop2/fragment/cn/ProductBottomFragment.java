/*
 * Shows two HTML product-detail pages in one WebView, with a tab for each. The page paths come
 * from the fragment arguments and are prefixed with the base URL. Selecting a tab updates the tab
 * visuals and reloads the WebView, and the first tab is selected programmatically during view
 * creation. Scripts in the loaded page can call the bridge's viewImg with JSON to open
 * PhotoActivity on a list of images. The fragment must be created through newInstance, since
 * onCreateView reads its arguments.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.PhotoActivity;
import com.syvatia.shop2.net.UrlConfig;
import com.syvatia.shop2.model.syvatiaBean.ProductDtlImgBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProductBottomFragment extends BaseFragment {

    @Bind(R.id.rootView)
    LinearLayout rootView;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.tabImage1)
    ImageView tabImage1;
    @Bind(R.id.tabLayout1)
    RelativeLayout tabLayout1;
    @Bind(R.id.tabImage2)
    ImageView tabImage2;
    @Bind(R.id.tabLayout2)
    RelativeLayout tabLayout2;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.webView)
    WebView webView;

    /**
     * Relative page paths taken from the arguments in onCreateView; a tab click appends one of
     * them to UrlConfig.relativeBaseUrl.
     */
    public String leftHtmlUrl;
    public String rightHtmlUrl;

    /**
     * Added together to give the root view's top padding, so the content starts below the status
     * bar plus a fixed 50 dp band.
     */
    int statusBarHeight;
    int topOffset;

    /**
     * The bundle keys here must match the ones onCreateView reads; a missing key yields a null
     * path, which then becomes part of the URL string.
     */
    public static ProductBottomFragment newInstance(String goodId, String htmlLeft, String htmlRight) {
        ProductBottomFragment newFragment = new ProductBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Good_Id", goodId);
        bundle.putString("htmlLeft", htmlLeft);
        bundle.putString("htmlRight", htmlRight);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Called on every tab click. Each call reapplies all settings, installs a new chrome client,
     * page client and bridge object, and then loads the URL.
     */
    public void loadHtml(String url) {
        // Mixed-content mode only exists from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setJavaScriptEnabled(true); // 支持js交互
        webView.getSettings().setLoadWithOverviewMode(true); // 图片自适应屏幕大小并居中
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置超出屏幕的图片自适应居中显示
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存

        ProgressChromeClient progressChromeClient = new ProgressChromeClient();
        webView.setWebChromeClient(progressChromeClient); // 进度监听
        PageWebViewClient pageWebViewClient = new PageWebViewClient();
        webView.setWebViewClient(pageWebViewClient);
        // Page scripts reach the bridge under the global name JsCallAndroid, for example
        // JsCallAndroid.viewImg(json).
        webView.addJavascriptInterface(new JsBridge(getActivity()), "JsCallAndroid"); // h5交互js
        webView.loadUrl(url);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments().getString("Good_Id");
        leftHtmlUrl = getArguments().getString("htmlLeft");
        rightHtmlUrl = getArguments().getString("htmlRight");
        final View view = inflater.inflate(R.layout.fragment_product_bottom, container, false);
        ButterKnife.bind(this, view);
        // Looks up the platform's own status bar dimension by name and converts it to pixels for
        // the padding.
        int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
        topOffset = ScreenUtils.dp2px(context, 50.0F);
        rootView.setPadding(0, statusBarHeight + topOffset, 0, 0);
        // Simulates a tap on the first tab, which marks it selected and loads the left page; this
        // also sends a click-tracking event.
        onClick(tabLayout1);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped, the web view is detached from its parent and then destroyed, all
        // while the field is still bound, before unbind sets it to null.
        webView.stopLoading();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tabLayout1, R.id.tabLayout2})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabLayout1:
                // Selected state on the labels and the visible indicator image always follow the
                // tab that was clicked, with the other tab cleared.
                tab1.setSelected(true);
                tab2.setSelected(false);
                tabImage1.setVisibility(View.VISIBLE);
                tabImage2.setVisibility(View.GONE);
                loadHtml(UrlConfig.relativeBaseUrl + leftHtmlUrl);
                break;
            case R.id.tabLayout2:
                tab1.setSelected(false);
                tab2.setSelected(true);
                tabImage1.setVisibility(View.GONE);
                tabImage2.setVisibility(View.VISIBLE);
                loadHtml(UrlConfig.relativeBaseUrl + rightHtmlUrl);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * 查看图片
         */
        @JavascriptInterface
        public final void viewImg(String jsondata) {
            Gson gson = new Gson();
            ProductDtlImgBean productDtlImgBean = gson.fromJson(jsondata, ProductDtlImgBean.class);
            if (null != productDtlImgBean) {
                if (productDtlImgBean.getList() != null && productDtlImgBean.getList().size() > 0) {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("list_bean", productDtlImgBean);
                    intent.putExtra("list_pos", productDtlImgBean.getIndex());
                    startActivity(intent);
                }
            }
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            // Cancelling makes a page with a failed certificate check stop loading rather than
            // continue.
            handler.cancel(); // 证书校验失败时取消加载
        }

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
