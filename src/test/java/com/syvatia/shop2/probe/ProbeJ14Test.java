package com.syvatia.shop2.probe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeJ14Test {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    public static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    public static void rvs(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) v;
            String id = "";
            try { id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
            System.out.println("RV " + id + " items=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " h=" + rv.getHeight());
            for (int k = 0; k < rv.getChildCount(); k++) { View c = rv.getChildAt(k); String cid = ""; try { cid = c.getResources().getResourceEntryName(((android.view.ViewGroup) c).getChildAt(0).getId()); } catch (Exception e) { } System.out.println("   child " + k + " type=" + rv.getChildViewHolder(c).getItemViewType() + " top=" + c.getTop() + " h=" + c.getHeight() + " first=" + cid); }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) rvs(g.getChildAt(i));
        }
    }

    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        System.out.println("NEXT: " + i);
        try {
            Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    static String[] NAMES = read();
    static String[] read() { try { return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/j14acts.txt"))).trim().split("\\s+"); } catch (Exception e) { return new String[0]; } }

    @Test
    public void probe() throws Exception {
        TestServer.login();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (String n : NAMES) {
            if (n.isEmpty()) continue;
            System.out.println("===== " + n);
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Activity a = Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
                settle();
                dump(a.getWindow().getDecorView(), "");
                rvs(a.getWindow().getDecorView());
                a.finish();
                settle();
                Intent nx = shadowOf(a).getNextStartedActivity();
                System.out.println("NEXT: " + nx);
            } catch (Throwable t) {
                System.out.println("FAIL " + n);
                System.out.println(t);
                int k = 0;
                for (StackTraceElement e : t.getStackTrace()) {
                    if (k++ < 4 || e.getClassName().startsWith("com.syvatia") && !e.getClassName().contains("probe")) System.out.println("    at " + e);
                }
                if (t.getCause() != null) System.out.println("CAUSE " + t.getCause());
            }
        }
    }
}
