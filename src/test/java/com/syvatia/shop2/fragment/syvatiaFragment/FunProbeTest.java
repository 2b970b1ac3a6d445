package com.syvatia.shop2.fragment.syvatiaFragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.GuidancePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunProbeTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    static ThemeActivity theme() {
        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.buttons).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        return Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
    }

    @Test
    public void fun() {
        final ThemeActivity theme = theme();
        theme.findViewById(R.id.theme_funLayout).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(theme.getWindow().getDecorView(), "清泉面霜一周打卡");
            }
        });
        View click = find(theme.getWindow().getDecorView(), R.id.mClickView);
        click.performClick();
        Intent intent = shadowOf(theme).getNextStartedActivity();
        System.out.println("NEXT " + intent);
        final com.syvatia.shop2.video.activity.VideoDetailActivity detail = Robolectric.buildActivity(com.syvatia.shop2.video.activity.VideoDetailActivity.class, intent).setup().get();
        try { TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(detail.getWindow().getDecorView(), "清泉面霜一周打卡");
            }
        }); } catch (Throwable t) { System.out.println("TIMEOUT"); }
        dump(detail.getWindow().getDecorView(), "");
    }

    @Test
    public void community() {
        TestServer.login();
        final ThemeActivity theme = theme();
        theme.findViewById(R.id.theme_funLayout).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(theme.getWindow().getDecorView(), "清泉面霜一周打卡");
            }
        });
        android.support.v7.widget.RecyclerView list = null;
        View header = null;
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(theme.getWindow().getDecorView(), R.id.iv_header, all);
        for (View h : all) {
            View row = (View) h.getParent().getParent();
            if (TestServer.shows(row, "清泉面霜一周打卡")) header = h;
        }
        header.performClick();
        Intent intent = shadowOf(theme).getNextStartedActivity();
        System.out.println("NEXT " + intent);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        final com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity page = Robolectric.buildActivity(com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity.class, intent).setup().get();
        System.out.println("W1 " + waitTicking(page.getWindow().getDecorView(), "护肤心得分享"));
        System.out.println("W1b " + waitTicking(page.getWindow().getDecorView(), "办公室零食推荐"));
        page.findViewById(R.id.mTvCare).performClick();
        System.out.println("W2 " + waitTicking(page.getWindow().getDecorView(), "已关注"));
        dump(page.getWindow().getDecorView(), "");
    }

    static boolean waitTicking(View root, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (TestServer.shows(root, text)) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        return false;
    }

    static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void dump(View v, String ind) {
        String name = "";
        try { name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + name + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + "@" + v.getTop() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }

    @Test
    public void member() {
        final ThemeActivity theme = theme();
        theme.findViewById(R.id.theme_memberLayout).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(theme.getWindow().getDecorView(), "会员礼包");
            }
        });
    }
}
