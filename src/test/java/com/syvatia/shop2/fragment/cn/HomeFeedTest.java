package com.syvatia.shop2.fragment.cn;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.GetCouponsActivity;
import com.syvatia.shop2.activity.cn.GuidancePageActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.activity.syvatiaUi.SecondsListActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SearchBannerKeyWordActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SellingPointActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QC home tab of ThemeActivity: banners of each kind, the flash sale, channels and their categories. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** ThemeActivity as the first run reaches it, through the guide; its home tab is the QC home. */
    public static ThemeActivity home() {
        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestServer.tap(guide.findViewById(R.id.buttons));
        return Robolectric.buildActivity(ThemeActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper with the clock moving (the banner turns, lists refresh after a delay) until the text shows. */
    static void waitShows(final View root, final String text) {
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return TestServer.shows(root, text);
        });
    }

    /** Clicks the banner at that index of the server's list, as the pager shows it. */
    static void clickBanner(ViewPager banners, int index) {
        banners.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                TestServer.tap(banners.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no banner page shown");
    }

    /** The view showing the text, or the nearest of its parents that listens to clicks. */
    static View clickable(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View find(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannersOpenTheirKindsAndSeckillOpensTheList() throws Exception {
        ThemeActivity theme = home();
        TestServer.closePopup(theme);
        View home = theme.findViewById(R.id.theme_frameLayout);
        waitShows(home, "今日推荐");
        waitShows(home, "竹纤维洗碗布");
        ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager);

        clickBanner(banners, 0);
        Intent goods = shadowOf(theme).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("Good_Id"));

        clickBanner(banners, 3);
        assertEquals("4/4", ((android.widget.TextView) ((View) banners.getParent()).findViewById(R.id.viewNum)).getText().toString()); // the count follows
        Intent web = shadowOf(theme).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URL"), web.getStringExtra("URL").endsWith("h5/signMake?opType=3"));

        clickBanner(banners, 2);
        Intent search = shadowOf(theme).getNextStartedActivity();
        assertEquals(SearchBannerKeyWordActivity.class.getName(), search.getComponent().getClassName());
        SearchBannerKeyWordActivity found = Robolectric.buildActivity(SearchBannerKeyWordActivity.class, search).setup().get();
        waitShows(found.getWindow().getDecorView(), "婴儿纯棉浴巾");

        clickBanner(banners, 1);
        Intent event = shadowOf(theme).getNextStartedActivity();
        assertEquals(SellingPointActivity.class.getName(), event.getComponent().getClassName());
        SellingPointActivity sale = Robolectric.buildActivity(SellingPointActivity.class, event).setup().get();
        View page = sale.getWindow().getDecorView();
        waitShows(page, "禾田坚果礼盒");
        // a goods row reads its crossed-out price after its ¥ on one line, with no blank bands; no lone 距结束 without its clock
        View row = clickable(page, "禾田坚果礼盒");
        View rmb = row.findViewById(R.id.tv_suggested_price_rmb), was = row.findViewById(R.id.tv_seconds_price);
        assertTrue("¥".equals(((android.widget.TextView) rmb).getText().toString()) && rmb.getParent() == was.getParent()
                && rmb.getTop() == was.getTop() && rmb.getRight() <= was.getLeft());
        assertFalse(row.findViewById(R.id.tv_desc).isShown() || TestServer.shows(page, "距结束"));
        // the event's name stands in the title bar that comes in as the page scrolls
        assertEquals("零食狂欢", ((android.widget.TextView) page.findViewById(R.id.mTvTitle)).getText().toString());
        // its header page is the event's picture, served by the server under the API base
        String head = shadowOf((android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.webLayout)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(head, new java.util.Scanner(new java.net.URL(head).openStream(), "UTF-8").useDelimiter("\\A").next().contains("img/activity-702.png"));

        // the sessions stand in a strip, running first; the one to come (in 2 h) shows its goods with 距开始 and its
        // clock, its goods can't be bought before it starts, and the list opens on the chosen session
        ViewGroup sessions = (ViewGroup) home.findViewById(R.id.seckill_title_customView).findViewById(R.id.seckill_title_LinearLayout);
        assertEquals(3, sessions.getChildCount());
        assertTrue(TestServer.shows(sessions.getChildAt(0), "抢购中") && TestServer.shows(sessions.getChildAt(1), "预热中"));
        TestServer.tap(sessions.getChildAt(1));
        waitShows(home.findViewById(R.id.countdownLayout), "距开始");
        android.widget.TextView clock = (android.widget.TextView) home.findViewById(R.id.seckill_countdownView);
        assertTrue(clock.getText().toString(), clock.isShown() && clock.getText().toString().startsWith("0天01:"));
        View soon = home.findViewById(R.id.seckillRecyclerView);
        waitShows(soon, "清泉保湿面霜");
        TestServer.tap(clickable(soon, "清泉保湿面霜"));
        Intent toCome = shadowOf(theme).getNextStartedActivity();
        assertEquals("813", toCome.getStringExtra("SecondsId"));
        final ProductActivity product = com.syvatia.shop2.activity.cn.ProductTest.open(toCome);
        TestServer.waitFor(() -> TestServer.shows(product.getWindow().getDecorView(), "秒杀即将开始"));
        assertFalse(product.findViewById(R.id.buyBtn).isEnabled());
        TestServer.tap(sessions.getChildAt(0));
        waitShows(home.findViewById(R.id.countdownLayout), "距结束");

        View more = home.findViewById(R.id.seckill_button);
        assertEquals(View.VISIBLE, more.getVisibility());
        TestServer.tap(more);
        Intent list = shadowOf(theme).getNextStartedActivity();
        assertEquals(SecondsListActivity.class.getName(), list.getComponent().getClassName());
        SecondsListActivity seckill = Robolectric.buildActivity(SecondsListActivity.class, list).setup().get();
        View goodsList = seckill.findViewById(R.id.secondViewPager);
        waitShows(goodsList, "禾田坚果礼盒");
        waitShows(goodsList, "30%");
        TestServer.tap(((ViewGroup) seckill.findViewById(R.id.second_title_customView).findViewById(R.id.seckill_title_LinearLayout)).getChildAt(2));
        assertEquals(2, ((ViewPager) goodsList).getCurrentItem());
        waitShows(goodsList, "禾田海苔脆");

        // far down the feed the back-to-top button comes up and takes the feed back to its top
        final android.support.v7.widget.RecyclerView feed = (android.support.v7.widget.RecyclerView) home.findViewById(R.id.recyclerView);
        feed.scrollBy(0, 2000);
        TestServer.tap(home.findViewById(R.id.top_img));
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return !feed.canScrollVertically(-1);
        });
    }

    @Test
    public void channelTabShowsItsCategoriesAndACategoryItsGoods() {
        ThemeActivity theme = home();
        TestServer.closePopup(theme);
        View home = theme.findViewById(R.id.theme_frameLayout);
        final TabLayout channels = (TabLayout) home.findViewById(R.id.qc_main_tabs);
        TestServer.waitFor(() -> channels.getTabCount() == 3);
        assertEquals("美妆", channels.getTabAt(2).getText().toString());
        channels.getTabAt(2).select();
        waitShows(home, "面部护理");
        waitShows(home, "彩妆");
        waitShows(home, "丝绒口红");
        // the categories stand side by side in their row, each picture above its name
        View face = clickable(home, "面部护理"), makeup = clickable(home, "彩妆");
        assertTrue(face.getTop() == makeup.getTop() && face.getRight() <= makeup.getLeft());
        assertTrue(find(face, "面部护理").getTop() >= face.findViewById(R.id.home_gridview_image).getBottom());

        TestServer.tap(clickable(home, "面部护理"));
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(MerchandiseListActivity.class.getName(), intent.getComponent().getClassName());
        MerchandiseListActivity list = Robolectric.buildActivity(MerchandiseListActivity.class, intent).setup().get();
        View grid = list.findViewById(R.id.new_goods_gridView);
        waitShows(grid, "清泉保湿面霜");
        waitShows(grid, "清泉洁面乳");
        assertTrue(find(grid, "丝绒口红") == null);
    }

    @Test
    public void popupAdOpensItsGoodsOrClosesAndTheTicketOpensTheCoupons() {
        TestServer.login();
        ThemeActivity theme = home();
        Dialog ad = TestServer.popup(theme);
        TestServer.tap(ad.findViewById(R.id.home_fragment_dialog_img1));
        assertFalse(ad.isShowing());
        assertNull(shadowOf(theme).getNextStartedActivity());

        View ticket = theme.findViewById(R.id.tick_img);
        TestServer.tap(ticket);
        Intent coupons = shadowOf(theme).getNextStartedActivity();
        assertEquals(GetCouponsActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("1", coupons.getStringExtra("ticketType"));

        // the next start of the app opens the pop-up again; a tap on its picture opens the goods it shows
        theme = home();
        ad = TestServer.popup(theme);
        TestServer.tap(ad.findViewById(R.id.home_fragment_dialog_img));
        assertFalse(ad.isShowing());
        Intent goods = shadowOf(theme).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1004", goods.getStringExtra("Good_Id"));
    }
}
