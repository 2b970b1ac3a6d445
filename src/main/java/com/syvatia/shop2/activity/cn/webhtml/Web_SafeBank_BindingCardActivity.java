/*
 * Activity that opens the bank card binding web page for the stored user and reports back through
 * EventBus. The page's success callback and the back key both post a SafeBindCardEvent carrying
 * true and then close the screen.
 */
package com.syvatia.shop2.activity.cn.webhtml;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.syvatia.shop2.activity.cn.base.BaseWebActivity;
import com.syvatia.shop2.event.SafeBindCardEvent;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;

import de.greenrobot.event.EventBus;

public class Web_SafeBank_BindingCardActivity extends BaseWebActivity {


    public static void start(Context context) {
        Intent intent=new Intent();
        intent.setClass(context,Web_SafeBank_BindingCardActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected String getPageUrl() {
        // If no userId is stored, the empty default is used and the URL ends in "uid=".
        final String userId = ImageLoaderApplication.getSharedPreferences().getString("userId", "");
        return AppConstants.baseUrl+"bankpay/bindCard?uid="+userId;
    }
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the base class's context object with the page under this name, so page scripts
        // can call its @JavascriptInterface methods.
        webView.addJavascriptInterface(context, "Web_SafeBank_BindingCardActivity");
    }

    /**
     * Called from page JavaScript; the event is posted before finish() so listeners hear of the
     * result while this screen closes.
     */
    @JavascriptInterface
    public void bindingCardSuccess(){
        Logger.logError("TTTT","999990");
        EventBus.getDefault().post(new SafeBindCardEvent(true));
        finish();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new SafeBindCardEvent(true));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any click routed to this Activity acts like the back key and posts the same event.
        onBackPressed();
    }
}
