package com.syvatia.shop2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvatia.shop2.activity.cn.App_StartActivity;
import com.syvatia.shop2.activity.cn.GuidancePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher shows the guide on the first run and then ThemeActivity; launched again it opens ThemeActivity,
 * whose five tabs show what the server stand-in serves. Writes a screenshot of the home tab to the file named by
 * -Dshot (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void guideOnFirstRunThenThemeTabsWithServerData() throws Exception {
        App_StartActivity launcher = Robolectric.buildActivity(App_StartActivity.class).setup().get();
        Intent guideIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuidancePageActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View skip = guide.findViewById(R.id.buttons);
        assertEquals(View.VISIBLE, skip.getVisibility());
        TestServer.tap(skip);
        assertFalse(ImageLoaderApplication.getSharedPreferences().getBoolean("isFirstOpen", true));
        Intent themeIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), themeIntent.getComponent().getClassName());

        ActivityController<ThemeActivity> first = Robolectric.buildActivity(ThemeActivity.class, themeIntent).setup();
        waitShows(first.get(), "清泉保湿面霜");
        // the rest of the tab's answers are let in first, so that the picture shows the whole tab
        TestServer.settle();
        screenshot(first.get(), new File(System.getProperty("shot", "target/start.png")));
        first.close();

        TestServer.login();
        App_StartActivity again = Robolectric.buildActivity(App_StartActivity.class).setup().get();
        themeIntent = shadowOf(again).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), themeIntent.getComponent().getClassName());
        ActivityController<ThemeActivity> second = Robolectric.buildActivity(ThemeActivity.class, themeIntent).setup();
        try {
            ThemeActivity theme = second.get();
            waitShows(theme, "清泉保湿面霜");
            TestServer.closePopup(theme);
            // the live tab's hearts float up without end: from here frames run only as the test moves the clock on
            ShadowChoreographer.setPaused(true);
            int[] tabs = {R.id.theme_funLayout, R.id.theme_memberLayout, R.id.theme_cartLayout, R.id.theme_personalLayout,
                    R.id.theme_homeLayout};
            String[] shown = {"周末居家好物", "会员礼包·坚果", "秋冬护肤直播", "小明", "丝绒口红"};
            for (int i = 0; i < tabs.length; i++) {
                TestServer.tap(theme.findViewById(tabs[i]));
                waitShows(theme, shown[i]);
                if (tabs[i] == R.id.theme_funLayout) {
                    TestServer.closeFunGuide(theme);
                }
                if (tabs[i] == R.id.theme_cartLayout) {
                    LiveScreens.closeReward();
                    View hint = theme.findViewById(R.id.hinText); // the floating tip reads on its own fill over the rooms
                    assertTrue(hint.isShown() && hint.getBackground() != null);
                }
            }
        } finally {
            // closed once its requests are done, so that it hears no later test's events
            TestServer.settle();
            second.close();
        }
    }

    /** Turned on its side, the home keeps one home tab, and another tab then shows alone. */
    @Test
    public void turnedHomeShowsOneTabAtATime() {
        ActivityController<ThemeActivity> home = Robolectric.buildActivity(ThemeActivity.class).setup();
        try {
            waitShows(home.get(), "清泉保湿面霜");
            TestServer.closePopup(home.get());
            TestServer.settle();
            ThemeActivity theme = home.recreate().get();
            waitShows(theme, "清泉保湿面霜");
            TestServer.closePopup(theme);
            TestServer.tap(theme.findViewById(R.id.theme_memberLayout));
            waitShows(theme, "会员礼包·坚果");
            android.view.ViewGroup pages = (android.view.ViewGroup) theme.findViewById(R.id.theme_frameLayout);
            int shown = 0;
            for (int i = 0; i < pages.getChildCount(); i++) {
                shown += pages.getChildAt(i).isShown() ? 1 : 0;
            }
            assertEquals(1, shown);
        } finally {
            TestServer.settle();
            home.close();
        }
    }

    /** Waits, with the clock moving on, until the tab on show has the text. */
    private static void waitShows(final ThemeActivity theme, final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return TestServer.shows(theme.findViewById(R.id.theme_frameLayout), text);
            }
        });
    }

    private static void screenshot(ThemeActivity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
