/*
 * Hosts a UnionPay payment page in a WebView. onCreate reads the page URL and a source id from the
 * Intent, enables JavaScript, registers the object in context under the script name
 * "NewUnionpayActivity" and loads the URL. While a page loads, PageLoadWebViewClient shows the
 * progress bar and hides it once loading ends. Page script may call cancelPayment, which opens the
 * orders screen and closes this one; the title bar's back button instead asks PaymentQueryHelper
 * to query the order for sourceId.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.PaymentQueryHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NewUnionpayActivity extends ActivityBase implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_back:

                // Pressing back does not finish this screen here; it hands the id read in onCreate
                // to PaymentQueryHelper with the fixed type "2". sourceId is null if the Intent
                // carried no "UNIONPAYSOURCEID" extra.
                PaymentQueryHelper helper =
                        new PaymentQueryHelper(context);

                helper.queryOrder(sourceId,"2");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called by page script through the JavaScript bridge, on a WebView background thread rather
     * than the main thread. type must be non-null: "0" sends sign 2 to the orders screen and any
     * other value sends sign 1, e.g. cancelPayment("1") yields sign 1.
     */
    @JavascriptInterface
    public void cancelPayment(String type) {

        Intent intent = new Intent(context,
                Orders_Management_NewActivity.class);
        intent.putExtra("kind", "Franchisee");

        if (type.equals("0")) {
            intent.putExtra("sign", 2);
        } else {
            intent.putExtra("sign", 1);
        }

        context.startActivity(intent);
        // Finishing after starting the orders screen removes this payment page from the back
        // stack.
        NewUnionpayActivity.this.finish();
    }

    /**
     * Set in onCreate from the "UNIONPAYSOURCEID" extra and read only when back is pressed.
     */
    public String sourceId;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_servicexml);

        String unionpay = getIntent().getStringExtra("Unionpay");
        getIntent().getStringExtra("UnionpayType");
        sourceId = getIntent().getStringExtra("UNIONPAYSOURCEID");

        Logger.logError("NewUnionpayActivity", unionpay);

        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        TextView title = (TextView) findViewById(R.id.custom_title);
        title.setText("银联支付");

        webView = (WebView) findViewById(R.id.webview);
        //获取webview的配置信息对象
        final WebSettings webSettings = webView.getSettings();
        //设置webview支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //注册供网页调用的JS接口
        webView.addJavascriptInterface(context, "NewUnionpayActivity");

        webView.loadUrl(unionpay);

        // 按兼容模式加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings settings = webView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        Logger.logError("ffsfdfssafsf", unionpay);
        ProgressChromeClient progressChromeClient=new ProgressChromeClient();
        webView.setWebChromeClient(progressChromeClient);
        //把所有的链接全部在本地WEB中打开
        PageLoadWebViewClient pageLoadWebViewClient=new PageLoadWebViewClient();
        webView.setWebViewClient(pageLoadWebViewClient);


    }

    /**
     * WebViewClient 监听网页加载
     */
    private class PageLoadWebViewClient extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            // The bar is made VISIBLE when a page starts and INVISIBLE rather than GONE when it
            // finishes, so it keeps its layout space.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * ChromeClient 监听网页加载进度
     */
    private class ProgressChromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // newProgress is not passed to progressBar; the bar only toggles visibility in
            // PageLoadWebViewClient.
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }
}
