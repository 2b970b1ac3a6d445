package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J5: the home tab's flash sale opens the time sale screen: goods on sale now, and goods starting later. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void flashSaleFromHomeShowsSaleAndComingGoods() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView seckill = (RecyclerView) main.findViewById(R.id.seckill_recycler_view);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(seckill, "禾田坚果礼盒");
            }
        });
        seckill.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeSellActivity.class.getName(), intent.getComponent().getClassName());

        TimeSellActivity sale = Robolectric.buildActivity(TimeSellActivity.class, intent).setup().get();
        final View pages = sale.findViewById(R.id.viewPager);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return TestServer.shows(pages, "禾田坚果礼盒") && TestServer.shows(pages, "¥99.00")
                        && TestServer.shows(pages, "剩余14盒") && TestServer.shows(pages, "清泉保湿面霜");
            }
        });
    }

    @Test
    public void groupBuysFromHomeByStateAndCategory() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(main.findViewById(R.id.whole_Layout), "禾田海苔脆");
            }
        });
        main.findViewById(R.id.whole_Layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WholesaleListActivity.class.getName(), intent.getComponent().getClassName());

        WholesaleListActivity groupBuys = Robolectric.buildActivity(WholesaleListActivity.class, intent).setup().get();
        final ViewPager pages = (ViewPager) groupBuys.findViewById(R.id.viewPager);
        final ViewGroup categories = (ViewGroup) groupBuys.findViewById(R.id.wholesale_top_list);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return TestServer.shows(pages.getChildAt(0), "禾田海苔脆") && !TestServer.shows(pages.getChildAt(0), "暖居羊毛抱枕")
                        && TestServer.shows(pages.getChildAt(1), "暖居羊毛抱枕") && TestServer.shows(categories, "家居");
            }
        });
        categories.getChildAt(2).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return !TestServer.shows(pages, "禾田海苔脆") && TestServer.shows(pages.getChildAt(1), "暖居羊毛抱枕");
            }
        });
    }
}
