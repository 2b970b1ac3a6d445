package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupplierTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The store page as a goods page's 厂家 row opens it, for the goods' shop. */
    static BusinessHomeActivity store(String companyUserId) {
        return open(BusinessHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), BusinessHomeActivity.class)
                .putExtra("companyId", companyUserId));
    }

    /** The page at the address, as the server sends it. */
    private static String page(String url) {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The store page, opened by the store button of a home tab goods' page, shows the shop, its notice (which opens
     * as a page) and its goods on sale, and sorts them by price; another shop's goods stay out.
     */
    @Test
    public void storePageListsItsGoodsAndSortsByPrice() {
        TestServer.login(); // the store button asks a guest to log in first
        final ProductActivity product = ProductTest.homeGoods();
        waitFor(() -> product.findViewById(R.id.storeBtn) != null);
        TestServer.tap(product.findViewById(R.id.storeBtn));
        final BusinessHomeActivity store = open(BusinessHomeActivity.class, started(product, BusinessHomeActivity.class));
        waitShows(store, "清泉化妆品有限公司");
        waitShows(store, "清泉保湿面霜");
        final GridView grid = (GridView) store.findViewById(R.id.gridView);
        assertTrue(grid.getHeight() > 0);
        assertEquals(3, grid.getCount());
        assertNull(find(store.getWindow().getDecorView(), "禾田坚果礼盒"));
        // the notice bar shows the shop's notice, which opens as a page of its own
        waitShows(store, "本店满 99 元包邮");
        TestServer.tap(store.findViewById(R.id.all_bus_announcement));
        PresellRuleActivity notice = open(PresellRuleActivity.class, shadowOf(store).getNextStartedActivity());
        assertTrue(page(shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadedUrl()).contains("偏远地区除外"));

        TestServer.tap(store.findViewById(R.id.pic_click_layout));
        waitFor(() -> grid.getCount() == 3 && TestServer.shows(grid.getChildAt(0), "清泉洁面乳")
                && TestServer.shows(grid.getChildAt(2), "丝绒口红"));
        assertTrue(((TextView) store.findViewById(R.id.pic_tv)).getCurrentTextColor() // the chosen sort stands out
                != ((TextView) store.findViewById(R.id.multiple_tv)).getCurrentTextColor());
        TestServer.tap(store.findViewById(R.id.pic_click_layout));
        waitFor(() -> grid.getCount() == 3 && TestServer.shows(grid.getChildAt(0), "丝绒口红")
                && TestServer.shows(grid.getChildAt(2), "清泉洁面乳"));
        fitsWhatItShows((ViewGroup) grid.getChildAt(0)); // two a row (大图)
        // in list mode (小图) a row is as tall as what it shows: no blank picture area over its goods' picture, no empty line
        TestServer.tap(store.findViewById(R.id.change_btn_layout));
        waitFor(() -> grid.getNumColumns() == 1 && grid.getChildCount() > 0 && TestServer.shows(grid.getChildAt(0), "丝绒口红"));
        ViewGroup row = (ViewGroup) grid.getChildAt(0);
        assertEquals(0, row.findViewById(R.id.home_recommend_gridview_image).getHeight());
        fitsWhatItShows(row);
    }

    /** A goods cell shows no empty line: each word it shows has its text. */
    private static void fitsWhatItShows(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View part = row.getChildAt(i);
            if (part instanceof TextView && part.isShown()) {
                assertTrue(row.getResources().getResourceEntryName(part.getId()), ((TextView) part).length() > 0);
            }
        }
    }

    /** The store page's 新品 tab lists the shop's goods listed in the last thirty days, the last week's first; its header counts them. */
    @Test
    public void newTabListsRecentGoods() {
        final BusinessHomeActivity store = store("501");
        waitShows(store, "清泉保湿面霜");
        waitFor(() -> "2".equals(((TextView) store.findViewById(R.id.new_num_tv)).getText().toString()));
        TestServer.tap(store.findViewById(R.id.new_bus_layout));
        final GridView grid = (GridView) store.findViewById(R.id.gridView);
        waitFor(() -> grid.getCount() == 2 && TestServer.shows(grid.getChildAt(0), "丝绒口红")
                && TestServer.shows(grid.getChildAt(1), "清泉洁面乳"));
    }

    /** A logged-in user's 收藏 favourites the shop: the store page opened again shows it favourited and counted. */
    @Test
    public void favouriteTheShop() {
        TestServer.login();
        BusinessHomeActivity store = store("501");
        final View favourite = store.findViewById(R.id.collection_tv);
        waitFor(() -> favourite.getVisibility() == View.VISIBLE && !favourite.isSelected());
        TestServer.tap(favourite);
        loaded();
        final BusinessHomeActivity again = store("501");
        waitFor(() -> again.findViewById(R.id.collection_tv).getVisibility() == View.VISIBLE && again.findViewById(R.id.collection_tv).isSelected());
        waitShows(again, "1人已收藏");
        // the personal tab's 收藏 counts what 我的收藏 lists, which holds no shops
        final ThemeActivity home = org.robolectric.Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(home);
        TestServer.tap(home.findViewById(R.id.theme_personalLayout));
        waitFor(() -> ((android.support.v7.widget.RecyclerView) home.findViewById(R.id.personal_my_order_recyclerView)).getAdapter() != null);
        assertEquals("0", ((TextView) home.findViewById(R.id.personal_my_collection_textView)).getText().toString());
        // the store's coupons show no choice mark that nothing takes
        TestServer.tap(again.findViewById(R.id.coupon_Imv));
        GetCouponsActivity coupons = open(GetCouponsActivity.class, started(again, GetCouponsActivity.class));
        waitShows(coupons, "清泉满100减15");
        assertFalse(((View) find(coupons.getWindow().getDecorView(), "清泉满100减15").getParent()).findViewById(R.id.order_pay_mode_bt).isShown());
    }
}
