package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.GuidancePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveProbeTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void frames() {
        ShadowLog.stream = System.out;
    }

    public static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t
            + (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? " items=" + ((RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }

    static void waitShows(final View root, final String text) {
        try {
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                    return TestServer.shows(root, text);
                }
            });
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        } catch (AssertionError e) {
            dump(root, "");
            throw e;
        }
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { View f = find(g.getChildAt(i), text); if (f != null) return f; }
        }
        return null;
    }

    static View item(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static void idle(int ms) {
        for (int t = 0; t < ms; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    static Object appVis(View decor) {
        try { java.lang.reflect.Field f = decor.getParent().getClass().getDeclaredField("mAppVisible"); f.setAccessible(true); return f.get(decor.getParent()); } catch (Exception e) { return e; }
    }

    @Test
    public void finish() {
        TestServer.login();
        ShadowChoreographer.setPaused(true);
        System.out.println("START " + TestServer.start().media.anchorLive("8002", true));
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        theme.findViewById(R.id.theme_cartLayout).performClick();
        View root = theme.getWindow().getDecorView();
        waitShows(root, "零食试吃预告");
        System.out.println("END " + TestServer.start().media.anchorLive("8002", false));
        item(find(root, "零食试吃预告")).performClick();
        Intent room = shadowOf(theme).getNextStartedActivity();
        AudienceActivity audience = Robolectric.buildActivity(AudienceActivity.class, room).setup().get();
        idle(200);
        Intent fin = null;
        for (int i = 0; i < 100 && fin == null; i++) { idle(40); fin = shadowOf(audience).getNextStartedActivity(); }
        System.out.println("FIN " + fin + " " + (fin == null ? null : fin.getExtras()) + " finishing=" + audience.isFinishing());
        Activity f = Robolectric.buildActivity(com.syvatia.shop2.activity.syvatiaUi.live.audience.LiveFinishActivity.class, fin).setup().get();
        waitShows(f.getWindow().getDecorView(), "直播结束");
        idle(500);
        dump(f.getWindow().getDecorView(), "");
    }

    @Test
    public void live() {
        TestServer.login();
        ShadowChoreographer.setPaused(true);
        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.buttons).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        theme.findViewById(R.id.theme_cartLayout).performClick();
        View root = theme.getWindow().getDecorView();
        waitShows(root, "秋冬护肤直播");
        item(find(root, "秋冬护肤直播")).performClick();
        Intent room = shadowOf(theme).getNextStartedActivity();
        AudienceActivity audience = Robolectric.buildActivity(AudienceActivity.class, room).setup().get();
        View aroot = audience.getWindow().getDecorView();
        waitShows(aroot, "直播间严禁发布违规内容");
        audience.findViewById(R.id.rlSendMessage).performClick();
        idle(1500);
        Dialog d = null;
        for (Dialog x : ShadowDialog.getShownDialogs()) { if (x instanceof com.syvatia.shop2.utils.syvatiaUtils.Live.LiveEditCommentDialog) d = x; }
        ((TextView) d.findViewById(R.id.mEditInput)).setText("面霜好用吗");
        d.findViewById(R.id.mBtnSend).performClick();
        waitShows(aroot, "面霜好用吗");
        audience.findViewById(R.id.rlheat).performClick();
        waitShows(aroot, "37");
        audience.findViewById(R.id.rlliveShopping).performClick();
        idle(500);
        Dialog goods = ShadowDialog.getLatestDialog();
        System.out.println("GOODS " + goods);
        waitShows(goods.getWindow().getDecorView(), "清泉保湿面霜");
        dump(goods.getWindow().getDecorView(), "");
        goods.cancel();
        audience.findViewById(R.id.ivLiveMore).performClick();
        idle(300);
        Dialog menu = ShadowDialog.getLatestDialog();
        dump(menu.getWindow().getDecorView(), "");
        android.widget.GridView grid = (android.widget.GridView) menu.findViewById(R.id.gridViewAuchorMenu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) System.out.println("MENU " + i + " " + grid.getAdapter().getItem(i));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent rep = shadowOf(audience).getNextStartedActivity();
        System.out.println("REPORT " + rep + " " + rep.getExtras());
        Activity report = Robolectric.buildActivity(com.syvatia.shop2.activity.syvatiaUi.live.audience.ReportActivity.class, rep).setup().get();
        waitShows(report.getWindow().getDecorView(), "");
        idle(500);
        dump(report.getWindow().getDecorView(), "");
    }
}
