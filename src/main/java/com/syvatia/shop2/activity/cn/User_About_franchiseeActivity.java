/*
 * Web screen for franchisee sign-up that loads a fixed service-agreement page into a WebView with
 * JavaScript enabled. A WebViewClient toggles the progress bar around each page load. onClick
 * closes the screen for the back view, and every click is reported to Sensors analytics.
 */
package com.syvatia.shop2.activity.cn;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 入驻加盟商
 */
public class User_About_franchiseeActivity extends ActivityBase {

    private ProgressBar mProgressBar;
    /**
     * JavaScript is enabled and both clients are attached before the service agreement, the one the
     * registration's 服务协议 link opens, is loaded. The bar is shown on each page start and hidden on
     * finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userabout_franchisee);
        mProgressBar = (ProgressBar) findViewById(R.id.user_about_franchisee_progressbar);
        WebView myWebView = (WebView) findViewById(R.id.user_about_franchisee_webview);
        //启用支持JavaScript
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        myWebView.setWebChromeClient(new ProgressChromeClient());
        myWebView.setWebViewClient(new PageLoadClient());
        myWebView.loadUrl("https://www.shop.example/jsp/web/serviceAgreement.jsp");
    }

    /**
     * Passes progress updates straight to the default implementation. Nothing here reads the
     * percentage.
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
            // INVISIBLE hides the bar but keeps its layout space, so surrounding views keep their
            // positions. The next onPageStarted shows it again.
            mProgressBar.setVisibility(View.INVISIBLE);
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
            // Only the view with id user_set_message_backs finishes the activity. Any other id
            // falls through to the analytics call.
            case R.id.user_set_message_backs:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
