package com.syvatia.shop2.activity.syvatiaUi.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.utils.common.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The page the web view was given, as the server sends it. */
    static String page(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /**
     * J27: the balance entry of the personal tab opens the wallet page for the user; its withdraw button
     * calls the page bridge, which opens the withdrawal page.
     */
    @Test
    public void walletPageAndItsBridge() throws Exception {
        TestServer.login();
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        theme.findViewById(R.id.theme_personalLayout).performClick();
        TestServer.waitFor(() -> theme.findViewById(R.id.personal_browsing_balance_of) != null);
        theme.findViewById(R.id.personal_browsing_balance_of).performClick();
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity wallet = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) wallet.findViewById(R.id.wv_common_webview));
        String url = web.getLastLoadedUrl();
        assertEquals(AppConstants.h5Url + "wallet?opType=1&uid=2001", url);
        String html = page(url);
        assertTrue(html, html.contains("钱包余额 ¥"));
        assertTrue(html, html.contains("JsCallAndroid.jumpH5('cashWithdrawal?opType=1')"));

        ((WebViewActivity.JsBridge) web.getJavascriptInterface("JsCallAndroid")).jumpH5("cashWithdrawal?opType=1");
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(QCWebViewActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(AppConstants.h5Url + "cashWithdrawal?opType=1", withdraw.getStringExtra("url"));
    }

    /** The user id goes on a page address once: after "?" or "&" as the address needs, never twice. */
    @Test
    public void uidOnPageAddress() {
        UidUrlHelper helper = UidUrlHelper.getInstance();
        assertEquals("http://h/h5/wallet?opType=1&uid=7", helper.appendUid("http://h/h5/wallet?opType=1", "7"));
        assertEquals("http://h/h5/myFans?uid=7", helper.appendUid("http://h/h5/myFans", "7"));
        assertEquals("http://h/h5/wallet?opType=1&uid=2", helper.appendUid("http://h/h5/wallet?opType=1&uid=2", "7"));
        assertEquals("", helper.appendUid(null, "7"));
    }
}
