package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebView2ndActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.fragment.cn.HomeFeedTest;
import com.syvatia.shop2.fragment.syvatiaFragment.MemberTest;
import com.syvatia.shop2.utils.common.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * A help topic opens its page under the base URL, a full address opens as it is; the title bar
     * shows the page's title but not a title that is an address.
     */
    @Test
    public void helpPageAddressAndTitle() {
        Intent topics = new Intent(RuntimeEnvironment.getApplication(), User_helper_center_secondActivity.class).putExtra("HelperID", "2");
        final User_helper_center_secondActivity list = Robolectric.buildActivity(User_helper_center_secondActivity.class, topics).setup().get();
        TestServer.waitFor(() -> TestServer.shows(list.getWindow().getDecorView(), "多久发货"));
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.user_set_listView);
        View topic = Steps.find(rows, "多久发货");
        while (topic.getParent() != rows) {
            topic = (View) topic.getParent();
        }
        TestServer.tapItem(rows, rows.indexOfChild(topic) + rows.getFirstVisiblePosition());
        Intent intent = shadowOf(list).getNextStartedActivity();

        Home_webActivity page = Robolectric.buildActivity(Home_webActivity.class, intent).setup().get();
        WebView view = (WebView) page.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(view);
        assertEquals(AppConstants.baseUrl + "helpcenter/page?helptypeId=2&n=1", web.getLastLoadedUrl());
        TextView title = (TextView) page.findViewById(R.id.custom_title);
        web.getWebChromeClient().onReceivedTitle(view, "多久发货");
        assertEquals("多久发货", title.getText().toString());
        web.getWebChromeClient().onReceivedTitle(view, "http://127.0.0.1/x");
        assertEquals("", title.getText().toString());
        // the page loaded, no loading mark stays over it
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertFalse(page.findViewById(R.id.numberProgressbar).isShown() || page.findViewById(R.id.progressbar).isShown());

        Intent full = new Intent(RuntimeEnvironment.getApplication(), Home_webActivity.class)
                .putExtra("html", "http://127.0.0.1:9/track?nu=1").putExtra("sign", "1");
        page = Robolectric.buildActivity(Home_webActivity.class, full).setup().get();
        assertEquals("http://127.0.0.1:9/track?nu=1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * A member holding the sign-in pass opens the sign-in desk from the personal tab's 签到资格: the page shows the
     * pass as bought and offers the bridge's 签到说明, which opens the explanation page of that pass. For a user without
     * the pass the desk shows the floating 立即购买 with its picture, which opens the pass's page.
     */
    @Test
    public void signInDeskFromPersonalTab() throws Exception {
        Intent intent = signInDesk();

        WebViewActivity desk = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) desk.findViewById(R.id.wv_common_webview));
        assertEquals(AppConstants.h5Url + "signInDesk?opType=3&cpid=1401&uid=2002", web.getLastLoadedUrl());
        String html = page(web.getLastLoadedUrl());
        assertTrue(html, html.contains("签到资格购买：已购买"));
        assertTrue(html, html.contains("JsCallAndroid.signExplain('signExplain','1401')"));

        Object bridge = web.getJavascriptInterface("JsCallAndroid");
        java.lang.reflect.Method signExplain = bridge.getClass().getMethod("signExplain", String.class, String.class);
        signExplain.setAccessible(true);
        signExplain.invoke(bridge, "signExplain", "1401");
        Intent explain = shadowOf(desk).getNextStartedActivity();
        assertEquals(WebView2ndActivity.class.getName(), explain.getComponent().getClassName());
        html = page(explain.getStringExtra("URL") + "&uid=2002");
        assertTrue(html, html.contains("签到说明") && html.contains("签到资格购买：已购买"));
        // the explanation page tells no buy status: no 立即购买 over it
        WebView2ndActivity explainPage = Robolectric.buildActivity(WebView2ndActivity.class, explain).setup().get();
        assertFalse(explainPage.findViewById(R.id.fbtn_buy_now).isShown());

        // the same desk for a user without the pass: the page tells it, and the floating 立即购买 shows its picture
        TestServer.login();
        TestServer.settle(); // her login has replaced the member's (login() only waits for someone logged in)
        desk = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        web = shadowOf((WebView) desk.findViewById(R.id.wv_common_webview));
        html = page(web.getLastLoadedUrl());
        assertTrue(html, html.contains("sendCpBuyStatus('0')"));
        bridge = web.getJavascriptInterface("JsCallAndroid");
        java.lang.reflect.Method buyStatus = bridge.getClass().getMethod("sendCpBuyStatus", String.class);
        buyStatus.setAccessible(true);
        buyStatus.invoke(bridge, "0");
        TestServer.tap(desk.findViewById(R.id.fbtn_buy_now));
        ImageView picture = (ImageView) desk.findViewById(R.id.iv_buy_now);
        assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0 && picture.getDrawable() != null);
        assertEquals(CollagenDtlActivity.class.getName(), shadowOf(desk).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sign-in desk's page, as a member holding the pass opens it from the personal tab's 签到资格. */
    private static Intent signInDesk() {
        MemberTest.loginVip();
        ThemeActivity theme = HomeFeedTest.home();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        Steps.waitShows(theme, "签到资格");
        Steps.click(theme, "签到资格");
        Intent intent = Steps.started(theme, WebViewActivity.class);
        return intent;
    }

    /** The desk's floating 立即购买, dragged up by a user without the pass, stays where it is let go and opens nothing. */
    @Test
    public void signInDeskBuyButtonDragged() throws Exception {
        Intent intent = signInDesk();
        TestServer.login();
        TestServer.settle();
        WebViewActivity desk = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Object bridge = shadowOf((WebView) desk.findViewById(R.id.wv_common_webview)).getJavascriptInterface("JsCallAndroid");
        java.lang.reflect.Method buyStatus = bridge.getClass().getMethod("sendCpBuyStatus", String.class);
        buyStatus.setAccessible(true);
        buyStatus.invoke(bridge, "0");
        View button = desk.findViewById(R.id.fbtn_buy_now);
        ShadowLooper.idleMainLooper();
        float top = button.getY();
        // the finger's last move repeats its spot before it lifts, as touch screens report it
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            MotionEvent event = MotionEvent.obtain(0, 0, step[0], 100, 600 - step[1], 0);
            event.setLocation(10, 10);
            button.dispatchTouchEvent(event);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(top - 200, button.getY(), 0.5f);
        assertNull(shadowOf(desk).getNextStartedActivity());
    }

    static String page(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A listed server is the address before its "@"; a typed address is chosen only by its button. */
    @Test
    public void serverAddressChoice() {
        TestUrlActivity screen = Robolectric.buildActivity(TestUrlActivity.class).setup().get();
        Button mine = (Button) screen.findViewById(R.id.my_url_btn);
        EditText typed = (EditText) screen.findViewById(R.id.my_url_et);
        assertEquals(AppConstants.baseUrl, typed.getText().toString());
        // the app's address is no listed server: the button for the typed one reads 未选中 until it is tapped
        assertEquals("未选中", mine.getText().toString());
        assertFalse(screen.findViewById(R.id.btn_right).isShown() || screen.findViewById(R.id.btn_tx_right).isShown()); // no empty title-bar buttons

        typed.setText("http://10.0.2.2:8080/controller/app/");
        assertEquals("未选中", mine.getText().toString());
        TestServer.tap(mine);
        assertEquals("已选中", mine.getText().toString());
        assertEquals("http://10.0.2.2:8080/controller/app/", screen.selectedUrl);

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        TestServer.tap(list.getChildAt(1));
        ShadowLooper.idleMainLooper();
        assertEquals("http://localhost:8080/controller/app/", screen.selectedUrl);
        View chosen = list.getChildAt(1).findViewById(R.id.setlect_tv);
        assertTrue(chosen.isShown() && chosen.getHeight() > 0 && chosen.getBackground() != null);
        assertEquals("未选中", mine.getText().toString());
    }
}
