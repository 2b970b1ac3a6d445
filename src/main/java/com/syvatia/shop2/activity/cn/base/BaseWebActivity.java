/*
 * Abstract activity that shows the page from getPageUrl in a WebView, with a progress bar and a
 * header title. onCreate binds the views, creates the title list and then configures and loads the
 * WebView. The chrome client passes load progress to the bar and appends each received title to
 * the list. Both the system back action and the custom back view step back in the WebView history
 * and pop the last title, and they finish the activity when no history is left. onDestroy blanks,
 * detaches and destroys the WebView, and Umeng page statistics are paired in onPause and onResume.
 */
package com.syvatia.shop2.activity.cn.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.R;
import com.syvatia.shop2.customview.qincaoview.ScrollListenerWebView;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Hosts a web page from getPageUrl; received titles are kept in a list so the back action can
 * restore the previous page title.
 */
public abstract class BaseWebActivity extends ActivityBase implements View.OnClickListener {
    protected RelativeLayout titleLayout;//头标题布局
    protected ScrollListenerWebView webView;
    private TextView titleText;//专门用于显示title
    private NumberProgressBar progressBar;//页面加载进度
    /**
     * Holds received page titles in arrival order. It is created in onCreate before initWebView so
     * the chrome client can append to it.
     */
    private ArrayList<String> urlHistory = null;

    /**
     * initWebView calls this twice, once for the null check and once to load, so it should return
     * the same value each time. A null result loads nothing.
     */
    protected abstract String getPageUrl();


    private void removeUnsafeJavascriptInterfaces() {
        // These three interface names are removed only on API levels below 17; on newer levels
        // this method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    //初始化WebView并加载页面
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSetting = webView.getSettings();
        // Overview mode together with the wide viewport setting below makes a page start zoomed
        // out to fit the screen width.
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so the guard keeps it off older devices.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both clients are set before loadUrl so the first page's progress and title are captured.
        webView.setWebChromeClient(new WebChromeClientImpl());
        webView.setWebViewClient(new WebViewClientImpl());

        removeUnsafeJavascriptInterfaces();
        // A null URL leaves the WebView blank; getPageUrl is called a second time to load.
        if (null != getPageUrl()) {
            webView.loadUrl(getPageUrl());
        }
    }

    private void updateTitle(String title) {
        // Any title starting with "http", such as a bare page address, clears the header instead
        // of showing it.
        if (title.startsWith("http")) {
            //不显示url标题
            titleText.setText("");
        } else {
            titleText.setText(title);
        }

    }

    private void updateProgress(int progress) {
        // Nothing happens if the layout has no progress bar view.
        if (null == progressBar) {
            return;
        }
        progressBar.setProgress(progress);
        // The bar is hidden at exactly 100 and shown for every other value, so each new load makes
        // it visible again.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            // Pops the current title and shows the one before it; for example, [A, B] becomes [A]
            // and the header shows A. With one title or none, the list and header stay as they
            // are.
            if (urlHistory.size() > 1) {
                urlHistory.remove(urlHistory.size() - 1);
                updateTitle(urlHistory.get(urlHistory.size() - 1));
            }
        } else {
            // With no WebView history left, the activity is finished and the default back handling
            // still runs.
            finish();
            super.onBackPressed();
        }

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Only the custom back view is handled here; other clicks are only tracked.
        if (view.getId() == R.id.custom_back) {

            // Uses the same history and title steps as onBackPressed, but on the last page it only
            // calls finish.
            if (webView.canGoBack()) {
                webView.goBack();

                Logger.logError("TAG", urlHistory.size() + "----");
                if (urlHistory.size() > 1) {
                    urlHistory.remove(urlHistory.size() - 1);
                    updateTitle(urlHistory.get(urlHistory.size() - 1));
                }

            } else {
                finish();
            }
        }
        // Every click is reported to Sensors Data, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_servicexml);
        progressBar = (NumberProgressBar) findViewById(R.id.numberProgressbar);
        titleText = (TextView) findViewById(R.id.custom_title);
        webView = (ScrollListenerWebView) findViewById(R.id.webview);
        titleLayout = (RelativeLayout) findViewById(R.id.webTitleLayout);
        urlHistory = new ArrayList<>();
        urlHistory.clear();
        // initWebView runs last because it needs webView bound and urlHistory created.
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is loaded with blank HTML, cleared of history, removed from its parent and
        // then destroyed. Setting the field to null makes a repeat call skip this block.
        if (null != webView) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng counts time on this page.
        MobclickAgent.onResume(context);
    }

    /**
     * Sends load progress to the bar and titles to the header and title list.
     */
    private class WebChromeClientImpl extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The header is updated before the title is appended, so the last list entry always
            // matches the header.
            updateTitle(title);
            urlHistory.add(title);
            Logger.logError("TAG", urlHistory.size() + "----" + title);

        }
    }

    /**
     * Overrides only call super; installing any WebViewClient keeps navigation inside this WebView
     * rather than handing links to a browser.
     */
    private class WebViewClientImpl extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }


    }

}
