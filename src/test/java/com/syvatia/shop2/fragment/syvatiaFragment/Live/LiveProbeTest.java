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

    static void dump(View v, String ind) {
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
        theme.findViewById(R.id.ivLiveHintView).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        ShadowChoreographer.setPaused(false);
        item(find(root, "秋冬护肤直播")).performClick();
        Intent room = shadowOf(theme).getNextStartedActivity();
        System.out.println("ROOM " + room + " " + room.getExtras());
        AudienceActivity audience = Robolectric.buildActivity(AudienceActivity.class, room).setup().get();
        View aroot = audience.getWindow().getDecorView();
        waitShows(aroot, "直播间严禁发布违规内容");
        audience.findViewById(R.id.rlSendMessage).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        for (android.support.v4.app.Fragment fr : audience.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + fr + " kids=" + fr.getChildFragmentManager().getFragments());
        try { android.support.v4.app.Fragment cf = audience.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        for (String n : new String[]{"commentDialog", "shouldShowOnCreate", "rootView"}) { java.lang.reflect.Field fl = cf.getClass().getDeclaredField(n); fl.setAccessible(true); System.out.println("FIELD " + n + "=" + fl.get(cf)); }
        System.out.println("VIEW " + cf.getView() + " attached=" + (cf.getView() != null && cf.getView().isAttachedToWindow()));
        } catch (Exception e) { e.printStackTrace(); }
        System.out.println("CLOCK " + android.os.SystemClock.uptimeMillis() + " next=" + shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime() + " idle=" + shadowOf(android.os.Looper.getMainLooper()).isIdle());
        System.out.println("DECOR layoutReq=" + aroot.isLayoutRequested() + " " + aroot.getWidth());
        View fl = audience.findViewById(R.id.frame_layout);
        for (View p = fl; p != null && p.getParent() instanceof View; p = (View) p.getParent()) System.out.println("UP " + p + " req=" + p.isLayoutRequested());
        try { Object vri = aroot.getParent(); for (String n : new String[]{"mTraversalScheduled", "mStopped", "mAppVisible", "mAdded", "mIsInTraversal", "mWillDrawSoon", "mLayoutRequested"}) { java.lang.reflect.Field fl2 = vri.getClass().getDeclaredField(n); fl2.setAccessible(true); System.out.println("VRI " + n + "=" + fl2.get(vri)); } } catch (Exception e) { e.printStackTrace(System.out); }
        Dialog d = null;
        for (Dialog x : ShadowDialog.getShownDialogs()) { System.out.println("DIALOG " + x + " " + x.isShowing()); if (x instanceof com.syvatia.shop2.utils.syvatiaUtils.Live.LiveEditCommentDialog) d = x; }
        ((TextView) d.findViewById(R.id.mEditInput)).setText("面霜好用吗");
        d.findViewById(R.id.mBtnSend).performClick();
        waitShows(aroot, "面霜好用吗");
    }
}
