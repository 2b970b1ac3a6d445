package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.Home_EventShopActivity;
import com.syvatia.shop2.activity.cn.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J4: the home tab shows the server's channels, categories and today's events; an event opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void homeFeedOpensAnEventWithItsGoods() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View home = main.findViewById(R.id.content);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(home, "美妆") && TestServer.shows(home, "面部护理")
                        && TestServer.shows(home, "护肤专场") && TestServer.shows(home, "零食狂欢");
            }
        });

        ViewGroup events = (ViewGroup) home.findViewById(R.id.home_todayeTheme_listview);
        events.getChildAt(0).findViewById(R.id.item_campaign_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Home_EventShopActivity.class.getName(), intent.getComponent().getClassName());

        final Home_EventShopActivity event = Robolectric.buildActivity(Home_EventShopActivity.class, intent).setup().get();
        final View page = event.findViewById(R.id.content);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(page, "护肤专场") && TestServer.shows(page, "清泉洁面乳")
                        && TestServer.shows(page, "丝绒口红") && !TestServer.shows(page, "禾田坚果礼盒");
            }
        });
    }
}
