package com.syvatia.shop2.fragment.syvatiaFragment.Live;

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
public class LiveProbeTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void live() {
        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.buttons).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        theme.findViewById(R.id.theme_cartLayout).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(theme.getWindow().getDecorView(), "秋冬护肤直播");
            }
        });
    }
}
