package com.syvatia.shop2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.syvatia.shop2.activity.cn.App_StartActivity;
import com.syvatia.shop2.activity.cn.GuidancePageActivity;
import com.syvatia.shop2.activity.cn.MainActivity;
import com.syvatia.shop2.activity.cn.Member_Login_Activity;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the launcher shows the guide on the first run, then the main screen, whose tabs show what the server
 * stand-in serves. Writes a screenshot of the home tab to the file named by -Dshot (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void guideOnFirstRunThenMainTabsWithServerData() throws Exception {
        App_StartActivity first = Robolectric.buildActivity(App_StartActivity.class).setup().get();
        Intent guideIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(GuidancePageActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View skip = guide.findViewById(R.id.buttons);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertFalse(ImageLoaderApplication.getSharedPreferences().getBoolean("isFirstOpen", true));

        App_StartActivity again = Robolectric.buildActivity(App_StartActivity.class).setup().get();
        Intent mainIntent = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        final View content = main.findViewById(R.id.content);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(content, "清泉保湿面霜");
            }
        });
        screenshot(main, new File(System.getProperty("shot", "target/start.png")));

        main.findViewById(R.id.find_layout).performClick();
        // the brand tab starts its refresh 200 ms after it is shown
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final GridView brands = (GridView) main.findViewById(R.id.page_gridview);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return brands.isShown() && brands.getAdapter() != null && brands.getAdapter().getCount() == 3;
            }
        });
        main.findViewById(R.id.message_layout).performClick();
        // the QC tab's channel list loads first, then its page starts refreshing 150 ms later
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(content, "美妆");
            }
        });
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(content, "丝绒口红");
            }
        });
        main.findViewById(R.id.menu_layout).performClick();
        assertEquals(Member_Login_Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void screenshot(MainActivity activity, File file) throws Exception {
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
