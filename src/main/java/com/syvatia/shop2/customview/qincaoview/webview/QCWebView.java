/*
 * A WebView that configures itself the same way from every constructor: JavaScript and DOM storage
 * on, caching off, single-column layout with zoom, and a private client. That client keeps every
 * clicked link inside this view and logs it. On a load error it stops and blanks the page. On an
 * SSL error it refuses the page.
 */
package com.syvatia.shop2.customview.qincaoview.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvatia.shop2.utils.common.Logger;

public class QCWebView extends WebView {
    public QCWebView(Context context) {
        super(context);
        initSettings(context);
    }

    private void initSettings(Context context) {
        // The cast means every constructor needs an Activity context; any other Context throws
        // ClassCastException before any setting is applied.
        Activity compat = (Activity) context;
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Turning off the app cache here and using LOAD_NO_CACHE below means each load fetches
        // from the network.
        settings.setAppCacheEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        // setMixedContentMode only exists from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        this.setWebViewClient(new QCWebViewClient());
    }

    private class QCWebViewClient extends WebViewClient {


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL into the same view and returning true stops the system from opening
            // an external browser for the link.
            Logger.logDebug("QCS", "url->" + url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Stopping the load and clearing the view leaves a blank page instead of the browser's
            // error page.
            view.stopLoading();
            view.clearView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }
    }

    public QCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    public QCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings(context);

    }

    public QCWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings(context);

    }

    public QCWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initSettings(context);
    }
}
