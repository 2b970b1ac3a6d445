package com.syvatia.shop2.j123probe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.MainActivity;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class J123ProbeTest {
    @BeforeClass
    public static void server() { TestServer.start(); }

    @Test
    public void probe() throws Exception {
        ImageLoaderApplication.getSharedPreferences().edit().putBoolean("isFirstOpen", false).commit();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View content = main.findViewById(R.id.content);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(content, "清泉保湿面霜");
            }
        });
        main.findViewById(R.id.find_layout).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(30); }
        System.out.println("TREE ===== brand " + ((android.widget.GridView) main.findViewById(R.id.page_gridview)).getAdapter() + " " + ((android.widget.GridView) main.findViewById(R.id.gridView_stateLogo)).getAdapter());
        android.widget.GridView st = (android.widget.GridView) main.findViewById(R.id.gridView_stateLogo);
        if (st.getAdapter() != null) System.out.println("TREE count " + st.getAdapter().getCount() + " vis " + st.isShown() + " " + st.getWidth() + "x" + st.getHeight());
        walk(content, 0);
        main.findViewById(R.id.message_layout).performClick();
                for (int i = 0; i < 100; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(30); }
        System.out.println("TREE ===== qc");
        walk(content, 0);
    }

    static void walk(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append(' ');
        sb.append(v.getClass().getSimpleName());
        if (v.getId() > 0) { try { sb.append('#').append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { } }
        sb.append(" ").append(loc[0]).append(',').append(loc[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView && ((TextView) v).getText().length() == 0) return;
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof TextView) System.out.println("TREE " + sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), depth + 1);
        }
    }
}
