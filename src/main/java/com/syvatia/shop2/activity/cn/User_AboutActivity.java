/*
 * About-us page that shows a web page from the configured H5 base address inside a WebView.
 * onCreate configures the WebView settings, attaches a WebChromeClient and a WebViewClient, and
 * then loads the page. The WebViewClient shows the progress bar when each page starts and removes
 * it when the page finishes. onClick finishes the activity for the back view and reports every
 * click to analytics.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关于我们
 */
public class User_AboutActivity extends ActivityBase {

    private ProgressBar mProgressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userabout);
        mProgressBar = (ProgressBar) findViewById(R.id.user_about_progressbar);
        WebView myWebView = (WebView) findViewById(R.id.user_about_webview);
        //启用支持JavaScript
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // setMixedContentMode exists only from Lollipop (API 21) onward, hence the version check.
        // Compatibility mode lets an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        myWebView.setWebChromeClient(new ProgressChromeClient());
        myWebView.setWebViewClient(new PageLoadClient());
        // The URL is h5Url with aboutUs?opType=1 appended directly, so h5Url must already end with
        // a path separator.
        final String url = AppConstants.h5Url + "aboutUs?opType=1";
        myWebView.loadUrl(url);
    }

    /**
     * Only forwards progress updates to the default implementation. The bar is driven by page
     * start and finish, not by the percentage.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // GONE releases the bar's layout space once loading is done. onPageStarted makes it
            // visible again for later navigations.
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_set_message_back:
                finish();
                break;
        }
        // Runs for every click, including ids that the switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
