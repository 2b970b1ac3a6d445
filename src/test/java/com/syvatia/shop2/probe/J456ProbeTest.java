package com.syvatia.shop2.probe;

import android.app.Activity;
import android.content.Intent;

import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.*;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class J456ProbeTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    private void open(Class<? extends Activity> c, Intent i, final String text) {
        i.setClass(RuntimeEnvironment.getApplication(), c);
        final Activity a = Robolectric.buildActivity(c, i).setup().get();
        try {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return TestServer.shows(a.getWindow().getDecorView(), text);
            }
        });
        } catch (AssertionError e) { dump(a.getWindow().getDecorView(), ""); throw e; }
    }
    static void dump(android.view.View v, String ind) {
        String r = ""; try { r = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + r + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null ? " items=" + ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount() : "") + (v instanceof android.widget.AdapterView && ((android.widget.AdapterView) v).getAdapter() != null ? " items=" + ((android.widget.AdapterView) v).getAdapter().getCount() : "") + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  "); }
    }

    @Test public void home() { open(MainActivity.class, new Intent(), "护肤专场XX"); }
    @Test public void timeSell() { open(TimeSellActivity.class, new Intent(), "禾田坚果礼盒"); }
    @Test public void wholesale() { open(WholesaleListActivity.class, new Intent(), "禾田海苔脆"); }
    @Test public void eventShop() { open(Home_EventShopActivity.class, new Intent().putExtra("activityId", "701"), "清泉洁面乳"); }
    @Test public void presell() { open(PresellListGoodsActivity.class, new Intent().putExtra("Kind_IfBrand", "IfRecommend").putExtra("Kind_Id", "2"), "清泉"); }
    @Test public void merch() { open(MerchandiseListActivity.class, new Intent().putExtra("sourceId", 10086).putExtra("httpContent", "清泉"), "清泉洁面乳"); }
    @Test public void search() { open(SearchActivity.class, new Intent(), "xx"); }
}
