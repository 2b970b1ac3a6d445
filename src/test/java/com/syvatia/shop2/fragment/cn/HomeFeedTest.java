package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.Home_EventShopActivity;
import com.syvatia.shop2.activity.cn.MainActivity;
import com.syvatia.shop2.activity.cn.PresellListGoodsActivity;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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
        final View page = event.getWindow().getDecorView();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(page, "护肤专场") && TestServer.shows(page, "清泉洁面乳")
                        && TestServer.shows(page, "丝绒口红") && !TestServer.shows(page, "禾田坚果礼盒");
            }
        });
    }

    @Test
    public void channelSwitchAndCategoryGoods() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup channels = (ViewGroup) main.findViewById(R.id.home_top_list);
        final ViewGroup categories = (ViewGroup) main.findViewById(R.id.home_gridView_item);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(channels, "跨境") && TestServer.shows(categories, "面部护理");
            }
        });
        channels.getChildAt(1).performClick();
        assertEquals("11488175657000", ImageLoaderApplication.getSharedPreferences().getString("channelId", ""));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return channels.getChildAt(1).findViewById(R.id.sideSlip_line).getVisibility() == View.VISIBLE
                        && TestServer.shows(main.findViewById(R.id.home_todayeTheme_listview), "护肤专场");
            }
        });
        channels.getChildAt(1).performClick();
        assertEquals("目前已是跨境频道", ShadowToast.getTextOfLatestToast());

        categories.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PresellListGoodsActivity.class.getName(), intent.getComponent().getClassName());
        final PresellListGoodsActivity list = Robolectric.buildActivity(PresellListGoodsActivity.class, intent).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                View page = list.getWindow().getDecorView();
                return TestServer.shows(page, "清泉保湿面霜") && TestServer.shows(page, "清泉洁面乳") && !TestServer.shows(page, "丝绒口红");
            }
        });
    }
}
