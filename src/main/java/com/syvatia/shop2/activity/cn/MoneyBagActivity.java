/*
 * Shows one informational web page, chosen by the "MoneyBag" intent extra, and sets a matching
 * title. The extra selects among fixed wallet pages, pages under AppConstants.baseUrl and pages
 * under UrlConfig.relativeBaseUrl; any unmatched value falls back to the coupon usage rules page.
 * JavaScript is enabled, and LoadingWebViewClient shows the progress bar when a page starts
 * loading and hides it when loading finishes.
 */
package com.syvatia.shop2.activity.cn;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatia.shop2.net.UrlConfig;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MoneyBagActivity extends ActivityBase implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView titleView;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the custom back view is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.custom_back:
                finish();
                break;
        }
        // Tracking runs for every click, whether or not the switch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_servicexml);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        titleView = (TextView)findViewById(R.id.custom_title);
        WebView myWebView = (WebView) findViewById(R.id.webview);
        // The extra must be present: equals is called on it directly, so a null value fails before
        // any page loads.
        String  type = getIntent().getStringExtra("MoneyBag");
        if(type.equals("1")){
            titleView.setText("钱包说明");
            myWebView.loadUrl("https://www.com/jsp/wallet/instruction_wallet.html");
        }else if(type.equals("2")){
            titleView.setText("充值协议");
            myWebView.loadUrl("https://www.com/jsp/wallet/agreement.html");
        } else if (type.equals("6")) {
            titleView.setText("");
            myWebView.loadUrl(AppConstants.baseUrl + "goods/kj/introduce");
        }
        else if (type.equals("4")) {
            titleView.setText("跨境电商政策");
            myWebView.loadUrl(AppConstants.baseUrl + "users/kj/policy");
        }
        else if (type.equals("7")){
            titleView.setText("满减规则");
            myWebView.loadUrl(UrlConfig.relativeBaseUrl+"jsp/coupon/fr-activityRules.html");
        }else {
            titleView.setText("使用规则");
            myWebView.loadUrl(UrlConfig.relativeBaseUrl+"jsp/coupon/rule.html");
        }
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebChromeClient(new ProgressChromeClient());
        myWebView.setWebViewClient(new LoadingWebViewClient());
    }

    /**
     * Only forwards to the superclass, so the progress value is not shown anywhere.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class LoadingWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // INVISIBLE keeps the bar's layout space, so the page does not shift when the bar
            // hides.
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);

        }
    }
}
