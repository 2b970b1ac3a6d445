package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * J27: a help topic opens its page under the base URL, a full address opens as it is; the title bar
     * shows the page's title but not a title that is an address.
     */
    @Test
    public void helpPageAddressAndTitle() {
        Intent topics = new Intent(RuntimeEnvironment.getApplication(), User_helper_center_secondActivity.class).putExtra("HelperID", "2");
        final User_helper_center_secondActivity list = Robolectric.buildActivity(User_helper_center_secondActivity.class, topics).setup().get();
        TestServer.waitFor(() -> TestServer.shows(list.getWindow().getDecorView(), "多久发货"));
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.user_set_listView);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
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

        Intent full = new Intent(RuntimeEnvironment.getApplication(), Home_webActivity.class)
                .putExtra("html", "http://127.0.0.1:9/track?nu=1").putExtra("sign", "1");
        page = Robolectric.buildActivity(Home_webActivity.class, full).setup().get();
        assertEquals("http://127.0.0.1:9/track?nu=1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** J27: a listed server is the address before its "@"; a typed address is chosen only by its button. */
    @Test
    public void serverAddressChoice() {
        TestUrlActivity screen = Robolectric.buildActivity(TestUrlActivity.class).setup().get();
        Button mine = (Button) screen.findViewById(R.id.my_url_btn);
        EditText typed = (EditText) screen.findViewById(R.id.my_url_et);
        assertEquals(AppConstants.baseUrl, typed.getText().toString());

        typed.setText("http://10.0.2.2:8080/controller/app/");
        assertEquals("未选中", mine.getText().toString());
        mine.performClick();
        assertEquals("已选中", mine.getText().toString());
        assertEquals("http://10.0.2.2:8080/controller/app/", screen.selectedUrl);

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://localhost:8080/controller/app/", screen.selectedUrl);
        assertEquals("未选中", mine.getText().toString());
    }
}
