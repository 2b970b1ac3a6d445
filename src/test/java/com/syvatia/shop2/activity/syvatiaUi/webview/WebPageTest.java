/*
 * Tests that the wallet and pass-purchase web pages load the right addresses, that the test server
 * serves pages containing the expected bridge calls, and that calling the bridge methods opens the
 * next page. Each test logs in, drives the app's activities under Robolectric, reads the URL the
 * web view last loaded, and fetches that page over HTTP to check its markup. The server must be
 * started before any test, because both the activities and page() make requests to it. Bridge
 * methods are called from Java as the page's script would call them through the name
 * JsCallAndroid.
 */
package com.syvatia.shop2.activity.syvatiaUi.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Runs once before any test in the class, so the server is up before the first page fetch or
     * app request.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The page the web view was given, as the server sends it. */
    static String page(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            // The \A delimiter matches only at the start of input, so the single token next()
            // returns is the whole body; an empty body makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            // Closing in finally releases the connection even when reading throws.
            in.close();
        }
    }

    /**
     * The balance entry of the personal tab opens the wallet page for the user; its withdraw button
     * calls the page bridge, which opens the withdrawal page, whose way back to the balance opens the wallet page.
     */
    @Test
    public void walletPageAndItsBridge() throws Exception {
        TestServer.login();
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        // The personal tab fills its views after the tap, so the balance entry may not exist yet;
        // polling avoids a null tap.
        TestServer.waitFor(() -> theme.findViewById(R.id.personal_browsing_balance_of) != null);
        TestServer.tap(theme.findViewById(R.id.personal_browsing_balance_of));
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity wallet = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) wallet.findViewById(R.id.wv_common_webview));
        String url = web.getLastLoadedUrl();
        // The uid is appended once after the existing query, so opType stays first and uid=2001
        // follows it with "&".
        assertEquals(AppConstants.h5Url + "wallet?opType=1&uid=2001", url);
        String html = page(url);
        assertTrue(html, html.contains("钱包余额 ¥"));
        assertTrue(html, html.contains("JsCallAndroid.jumpH5('cashWithdrawal?opType=1')"));

        ((WebViewActivity.JsBridge) web.getJavascriptInterface("JsCallAndroid")).jumpH5("cashWithdrawal?opType=1");
        // getNextStartedActivity removes and returns the intent that the jumpH5 call above
        // started; a second call would not see it.
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(QCWebViewActivity.class.getName(), withdraw.getComponent().getClassName());
        // QCWebViewActivity gets its address under the lowercase extra "url", while
        // WebViewActivity's intents use "URL".
        assertEquals(AppConstants.h5Url + "cashWithdrawal?opType=1", withdraw.getStringExtra("url"));

        // the withdrawal page's way back to the balance (its bridge's goBalance) opens the wallet page
        QCWebViewActivity page = Robolectric.buildActivity(QCWebViewActivity.class, withdraw).setup().get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("JsCallAndroid");
        // Here the bridge is only known as an Object; getMethod finds the public goBalance, and
        // setAccessible lets invoke run even if the bridge's class itself is not public.
        java.lang.reflect.Method goBalance = bridge.getClass().getMethod("goBalance");
        goBalance.setAccessible(true);
        goBalance.invoke(bridge);
        QCWebViewActivity back = Robolectric.buildActivity(QCWebViewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        url = shadowOf((WebView) back.findViewById(R.id.webview)).getLastLoadedUrl();
        // startsWith allows for anything the page adds after the uid.
        assertTrue(url, url.startsWith(AppConstants.h5Url + "wallet?opType=1&uid=2001"));
    }

    /**
     * The sign-in check (JumpHelper's kind 10) sends a member without the pass to the purchase page, which
     * lists the pass and opens its details through the bridge; the other pages the app opens are served with their
     * bridge calls.
     */
    @Test
    public void memberWithoutPassIsOfferedItAndThePagesAreServed() throws Exception {
        TestServer.login();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // Kind 10 with empty strings for the other fields sends the member to the sign-in check;
        // the jump waits on the server before starting anything.
        JumpHelper.getInstance().jumpWithContent(theme, new ContentJumpBean("", 10, ""));
        final ShadowActivity shadow = shadowOf(theme);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still returns it.
        TestServer.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(AppConstants.h5Url + "purchaseQualifying?opType=3", intent.getStringExtra("URL"));

        WebViewActivity buy = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) buy.findViewById(R.id.wv_common_webview));
        String html = page(web.getLastLoadedUrl());
        // The price must be listed and the 已购买 mark absent, because this member has no pass.
        assertTrue(html, html.contains("签到资格购买 ¥9.90") && !html.contains("已购买"));
        assertTrue(html, html.contains("JsCallAndroid.toSignGoodsDetails('1401')"));
        ((WebViewActivity.JsBridge) web.getJavascriptInterface("JsCallAndroid")).toSignGoodsDetails("1401");
        // The details screen gets the goods id that was passed to toSignGoodsDetails, unchanged,
        // under the extra cpActivityId.
        assertEquals("1401", shadowOf(buy).getNextStartedActivity().getStringExtra("cpActivityId"));

        // Each row gives a page path under h5Url, a text that page must show, and the bridge call
        // it must contain; the test prefixes the call with "JsCallAndroid.".
        String[][] pages = {{"signMake?opType=1", "已签到 ", "goTask(2)"}, {"whilePlaying?opType=1", "钱包余额 ¥", "goFun()"},
                {"strategyList?opType=1", "直播攻略", "goLiveBroadcast()"}, {"activityGoods?opType=3", "签到资格购买", "toSignGoodsDetails('1401')"},
                {"gloryIndex?source=2", "1. 禾田海苔脆", "toGoodsDetails('1005','1','')"},
                {"rankingList?source=2&goodsId=1001&goodsObjectId=1001&configId=1", "1. 清泉保湿面霜", "toGoodsDetails('1001','1','')"}};
        for (String[] p : pages) {
            // For example "signMake?opType=1" becomes h5Url + "signMake?opType=1&uid=2001" before
            // it is fetched.
            html = page(UidUrlHelper.getInstance().appendUid(AppConstants.h5Url + p[0], "2001"));
            assertTrue(html, html.contains(p[1]) && html.contains("JsCallAndroid." + p[2]));
        }
    }

    /** The user id goes on a page address once: after "?" or "&" as the address needs, never twice. */
    @Test
    public void uidOnPageAddress() {
        UidUrlHelper helper = UidUrlHelper.getInstance();
        assertEquals("http://h/h5/wallet?opType=1&uid=7", helper.appendUid("http://h/h5/wallet?opType=1", "7"));
        assertEquals("http://h/h5/myFans?uid=7", helper.appendUid("http://h/h5/myFans", "7"));
        // A uid already on the address is kept as it is (2), not replaced by or joined with the
        // new one (7).
        assertEquals("http://h/h5/wallet?opType=1&uid=2", helper.appendUid("http://h/h5/wallet?opType=1&uid=2", "7"));
        // A null address yields an empty string, not an exception.
        assertEquals("", helper.appendUid(null, "7"));
    }
}
