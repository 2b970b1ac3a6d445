/*
 * Robolectric tests that drive the search box, the goods lists it opens and their filters against
 * TestServer. Each step builds an activity from the intent the previous screen started, taps its
 * views, and reads the next started intent through the shadow. Data arrives later than the taps,
 * so checks poll with waitFor, and many polls idle the main looper for 100 ms so that posted and
 * delayed work runs. faceCare is shared with other tests as the way into a goods list from the
 * home tab, and noBlankLines checks a rendered row by walking its whole view tree.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.fragment.cn.HomeFeedTest;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.syvatia.shop2.activity.cn.Steps.click;
import static com.syvatia.shop2.activity.cn.Steps.find;
import static com.syvatia.shop2.activity.cn.Steps.started;
import static com.syvatia.shop2.activity.cn.Steps.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from a goods list the home tab opens (美妆's 面部护理), see the matching goods, then sort them by price. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Runs once before any test of the class; the goods names, counts and suggestions the tests
     * expect are what TestServer answers with.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The goods list that the home tab's 美妆 channel opens for its 面部护理. */
    static MerchandiseListActivity faceCare() {
        // Closing the popup first keeps it from covering the tabs that the next steps read and
        // tap.
        ThemeActivity theme = HomeFeedTest.home();
        TestServer.closePopup(theme);
        final TabLayout channels = (TabLayout) theme.findViewById(R.id.qc_main_tabs);
        // The channel tabs fill in after the screen opens; without this wait, getTabAt(2) could
        // return null before the third tab exists.
        TestServer.waitFor(() -> channels.getTabCount() == 3);
        channels.getTabAt(2).select();
        waitShows(theme, "面部护理");
        click(theme, "面部护理");
        // started gives the intent the home screen launched for 面部护理, and building an activity
        // from it hands the caller a live list screen rather than just the intent.
        return Robolectric.buildActivity(MerchandiseListActivity.class, started(theme, MerchandiseListActivity.class)).setup().get();
    }

    @Test
    public void searchFromHomeThenSortByPrice() {
        MerchandiseListActivity category = faceCare();
        TestServer.tap(category.findViewById(R.id.search_rl_goods));
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call would
        // not return it again.
        Intent intent = shadowOf(category).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals("搜索商品", String.valueOf(((EditText) search.findViewById(R.id.autoText)).getHint()));
        assertEquals(false, search.findViewById(R.id.clear_text).isShown()); // the code shows it once a word is typed
        ((EditText) search.findViewById(R.id.autoText)).setText("清泉");
        TestServer.tap(search.findViewById(R.id.search_icon));
        intent = shadowOf(search).getNextStartedActivity();
        assertEquals(MerchandiseListActivity.class.getName(), intent.getComponent().getClassName());

        MerchandiseListActivity list = Robolectric.buildActivity(MerchandiseListActivity.class, intent).setup().get();
        final GridView grid = (GridView) list.findViewById(R.id.new_goods_gridView);
        // The list loads asynchronously, so each poll advances the looper 100 ms before checking
        // for exactly three goods in the default order: 清泉保湿面霜 first, then 清泉洁面乳.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return grid.getCount() == 3 && TestServer.shows(grid.getChildAt(0), "清泉保湿面霜")
                        && TestServer.shows(grid.getChildAt(1), "清泉洁面乳");
            }
        });

        assertEquals(false, TestServer.shows(list.getWindow().getDecorView(), "暂无相关的商品！"));
        assertEquals(true, TestServer.shows(grid.getChildAt(0), "券")); // a goods that coupons reach wears their mark

        // After the 价格 tap, the same three goods must come back with the first two swapped, which
        // shows the list was reloaded in a different order.
        click(list, "价格");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return grid.getCount() == 3 && TestServer.shows(grid.getChildAt(0), "清泉洁面乳")
                        && TestServer.shows(grid.getChildAt(1), "清泉保湿面霜");
            }
        });
        assertTrue(((TextView) list.findViewById(R.id.goods_pic_tv)).getCurrentTextColor() // the chosen sort stands out
                != ((TextView) list.findViewById(R.id.goods_multiple_tv)).getCurrentTextColor());
        // Switching the layout rebuilds the grid's children, so idle runs before getChildAt(0) is
        // read again.
        TestServer.tap(list.findViewById(R.id.goods_btn_layout)); // 小图: one goods a row, none of them sold out
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, grid.getChildAt(0).findViewById(R.id.sample_sold_out_img).isShown());
        assertEquals(0, grid.getChildAt(0).findViewById(R.id.kindView).getHeight()); // nor on sale: no empty sale bar under it
    }

    /** A search that matches no goods says so on the goods list. */
    @Test
    public void searchWithoutMatchSaysSo() {
        // Built with no intent, so the box starts empty.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.autoText)).setText("火星土豆");
        TestServer.tap(search.findViewById(R.id.search_icon));
        final MerchandiseListActivity list = Steps.open(MerchandiseListActivity.class, started(search, MerchandiseListActivity.class));
        // settle lets the list finish its request; the count of zero is checked first, and the
        // empty-list message may appear after it.
        TestServer.settle();
        assertEquals(0, ((GridView) list.findViewById(R.id.new_goods_gridView)).getCount());
        waitShows(list, "暂无相关的商品！");
    }

    /** A coupon's goods list filtered in its drawer by price lists the goods of every shop within the range. */
    @Test
    public void goodsListFilteredByPrice() {
        // These two extras open the list as a coupon's goods, here for coupon 1202.
        Intent coupon = new Intent(RuntimeEnvironment.getApplication(), PresellListGoodsActivity.class)
                .putExtra("Kind_IfBrand", "userTicketId").putExtra("Kind_Id", "1202");
        PresellListGoodsActivity list = Robolectric.buildActivity(PresellListGoodsActivity.class, coupon).setup().get();
        final View grid = list.findViewById(R.id.new_goods_gridView);
        waitShows(list, "清泉洁面乳");
        waitShows(list, "/3"); // the shop's three goods
        noBlankLines(((GridView) grid).getChildAt(0)); // a goods card is as tall as what it shows
        assertTrue(((TextView) list.findViewById(R.id.new_goods_multiple_tv)).getCurrentTextColor() // the sort in use stands out
                != ((TextView) list.findViewById(R.id.new_goods_sell_tv)).getCurrentTextColor());
        TestServer.tap(list.findViewById(R.id.new_goods_btn_layout)); // 小图: the filtered list keeps one goods a row
        TestServer.tap(list.findViewById(R.id.goods_list_chosetext));
        final android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) list.findViewById(R.id.drawerlayout);
        // the filter slides in over the frames the screen draws
        final View window = list.getWindow().getDecorView();
        // One offscreen canvas the size of the window is reused; each poll draws the whole window
        // into it, so frames keep running while the test waits for the right-hand drawer to report
        // open.
        final android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        Steps.waitFor(() -> {
            window.draw(frame);
            return drawer.isDrawerOpen(android.view.Gravity.RIGHT);
        });
        ((EditText) list.findViewById(R.id.minPriceEt)).setText("50");
        ((EditText) list.findViewById(R.id.maxPriceEt)).setText("100");
        TestServer.tap(list.findViewById(R.id.typeTv));
        final GridView types = (GridView) list.findViewById(R.id.typeGradView);
        // The type choices load after the tap, so the grid is only tapped once all three are
        // there.
        Steps.waitFor(() -> types.getCount() == 3);
        TestServer.tapItem(types, 0); // 国内发货
        shadowOf(Looper.getMainLooper()).idle();
        View domestic = types.getChildAt(0).findViewById(R.id.nameTv);
        // A chosen type must be both selected and drawn with a background, so the user can see the
        // choice.
        assertTrue(domestic.isSelected() && domestic.getBackground() != null);
        TestServer.tap(list.findViewById(R.id.commitBtn));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return TestServer.shows(grid, "清泉保湿面霜") && TestServer.shows(grid, "丝绒口红") && !TestServer.shows(grid, "清泉洁面乳")
                        && !TestServer.shows(grid, "婴儿纯棉浴巾");
            }
        });
        // The first card is checked again after the filtered reload, because the new data fills
        // the card anew.
        noBlankLines(((GridView) grid).getChildAt(0));
    }

    /** The filter drawer's 地区 picker lists the first city's districts in its third wheel. */
    @Test
    public void areaFilterPickerListsDistricts() {
        Intent coupon = new Intent(RuntimeEnvironment.getApplication(), PresellListGoodsActivity.class)
                .putExtra("Kind_IfBrand", "userTicketId").putExtra("Kind_Id", "1202");
        PresellListGoodsActivity list = Robolectric.buildActivity(PresellListGoodsActivity.class, coupon).setup().get();
        waitShows(list, "清泉洁面乳");
        TestServer.tap(list.findViewById(R.id.goods_list_chosetext));
        final View window = list.getWindow().getDecorView();
        final android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        Steps.waitFor(() -> {
            window.draw(frame);
            return ((android.support.v4.widget.DrawerLayout) list.findViewById(R.id.drawerlayout)).isDrawerOpen(android.view.Gravity.RIGHT);
        });
        TestServer.tap(list.findViewById(R.id.areaTv));
        // The picker dialog shows only after its area data loads, so the wait is for the latest
        // dialog to show its 确定 button.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The picker's layout sits as the first child of the dialog's content, and its second
        // child holds the wheels; index 2 of those is the third wheel.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1); // province, city, district
        assertEquals("浦东新区", ((NumberPicker) wheels.getChildAt(2)).getDisplayedValues()[0]);
    }

    /** Fails on a visible empty text in the row, which stands as a blank line. */
    private static void noBlankLines(View row) {
        // Depth-first check: a TextView that is shown but holds no text fails with the view named
        // in the message. A hidden or GONE TextView passes, because isShown is false. Views that
        // are not ViewGroups skip the loop, since the instanceof test is part of its condition.
        if (row instanceof TextView && row.isShown() && ((TextView) row).length() == 0) {
            throw new AssertionError("blank line: " + row);
        }
        for (int i = 0; row instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) row).getChildCount(); i++) {
            noBlankLines(((android.view.ViewGroup) row).getChildAt(i));
        }
    }

    @Test
    public void suggestionsAndHistoryOfALoggedInUser() {
        // Logged in first, because the test covers the suggestions and search history of a
        // logged-in user.
        TestServer.login();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final ListView suggestions = (ListView) search.findViewById(R.id.search_list_view);
        EditText box = (EditText) search.findViewById(R.id.autoText);
        box.setText("坚果");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly two rows are expected: the 搜索 line for the typed word, then the one
                // matching goods. tapItem(1) therefore picks the goods, and its name is sent on as
                // httpContent.
                return suggestions.getCount() == 2 && TestServer.shows(suggestions, "搜索  “坚果”")
                        && TestServer.shows(suggestions, "禾田坚果礼盒");
            }
        });
        TestServer.tapItem(suggestions, 1);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("禾田坚果礼盒", intent.getStringExtra("httpContent"));
        final MerchandiseListActivity list = Robolectric.buildActivity(MerchandiseListActivity.class, intent).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return TestServer.shows(list.findViewById(R.id.new_goods_gridView), "禾田坚果礼盒");
            }
        });

        // Emptying the box swaps the suggestions for the history list, which must hold the one
        // search made just before.
        box.setText("");
        final ListView history = (ListView) search.findViewById(R.id.search_listView);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return history.getCount() == 1 && TestServer.shows(history, "禾田坚果礼盒");
            }
        });
        // The clear button asks first; idle lets the dialog show, and the history is only emptied
        // after Steps.confirm.
        TestServer.tap(search.findViewById(R.id.clear_text_search));
        shadowOf(Looper.getMainLooper()).idle();
        View message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        // The message's top plus its parent's top is its offset in the dialog's layout; zero means
        // nothing sits above it.
        assertEquals(0, message.getTop() + ((View) message.getParent()).getTop()); // the question opens the dialog, no blank band over it
        Steps.confirm();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return history.getCount() == 0;
            }
        });
    }

    /** Typed on before the first letter's suggestions come, the box lists its whole word's suggestions once. */
    @Test
    public void suggestionsFollowTheTyping() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.autoText);
        // The second letter is typed before any reply to the first arrives; after settle the list
        // must hold the two rows of 坚果, not rows of 坚 or rows added twice.
        box.setText("坚");
        box.append("果");
        TestServer.settle();
        ListView suggestions = (ListView) search.findViewById(R.id.search_list_view);
        assertEquals(2, suggestions.getCount());
        assertTrue(TestServer.shows(suggestions, "禾田坚果礼盒"));
    }

    /** The goods list's quality filter (质检, then a quality) keeps only the goods of that quality. */
    @Test
    public void goodsListFilteredByQuality() {
        // Opened directly with the 10086 source and the word 棉, without going through the search
        // screen.
        MerchandiseListActivity list = Robolectric.buildActivity(MerchandiseListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MerchandiseListActivity.class).putExtra("sourceId", 10086).putExtra("httpContent", "棉")).setup().get();
        final GridView grid = (GridView) list.findViewById(R.id.new_goods_gridView);
        waitShows(list, "纯棉短袖T恤");
        click(list, "质检");
        // Waiting 1600 ms, 100 ms past the bar's 1.5 s window, makes the second 质检 click count
        // instead of being dropped.
        final long later = System.currentTimeMillis() + 1600; // the bar takes one tap in 1.5 s
        TestServer.waitFor(() -> System.currentTimeMillis() > later);
        click(list, "质检");
        // The quality choices open in a popup window, so they are looked up in the app's latest
        // popup and not in the activity's views.
        final View qualities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestServer.waitFor(() -> find(qualities, "正品") != null);
        View check = qualities.findViewById(R.id.quality_icon); // by the first, chosen on opening
        assertTrue(check.isShown() && check.getHeight() > 0 && check.getBackground() != null);
        View row = find(qualities, "正品");
        // Climbs from the 正品 text to its nearest ancestor that has a click listener, since the
        // listener may sit on the row rather than on the text.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        TestServer.tap(row);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // After filtering, four goods remain and 纯棉短袖T恤 is no longer among them.
                return grid.getCount() == 4 && !TestServer.shows(grid, "纯棉短袖T恤");
            }
        });
    }
}
