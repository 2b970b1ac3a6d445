/*
 * Web screen for supplier sign-up that shows the same fixed service-agreement page in a WebView.
 * onCreate loads the page, enables JavaScript and attaches its two clients. PageLoadClient shows
 * the progress bar as a page starts and hides it when the page finishes, and onClick closes the
 * screen for the back view.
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
 * 入驻供货商
 */
public class User_About_supplierActivity extends ActivityBase {

    private ProgressBar mProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userabout_supplier);
        mProgressBar = (ProgressBar) findViewById(R.id.user_about_supplier_progressbar);
        WebView myWebView = (WebView) findViewById(R.id.user_about_supplier_webview);

        //启用支持JavaScript
        myWebView.loadUrl("https://www.shop.example/jsp/web/serviceAgreement.jsp");
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);


        myWebView.setWebChromeClient(new ProgressChromeClient());
        myWebView.setWebViewClient(new PageLoadClient());

    }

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
            // INVISIBLE keeps the bar's layout space, so the layout does not reflow when loading
            // ends.
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs at each navigation start, including the first load and any link followed inside
            // the page, so the bar reappears every time.
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // Back is matched by the id user_set_message_back. Any other view only reaches the
            // analytics call.
            case R.id.user_set_message_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
