/*
 * Checks that goods and video posts kept by the user show in the favourites screen and that viewed
 * pages show in browsing history, opened from the personal tab of ThemeActivity. Each test logs
 * in, drives real activities against the test server, and polls with the main looper running until
 * the expected text appears or goes away. The goods test reuses one details page to keep and then
 * drop the goods, reopening favourites after each change so the list is fetched again. A third
 * test checks that the favourites list screen leaves no loading dialog showing once it has
 * settled.
 */
package com.syvatia.shop2.fragment.cn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.FavoritesActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.BrowsingHistoryActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.MyCollectionActivity;
import com.syvatia.shop2.fragment.syvatiaFragment.CommunityTest;
import com.syvatia.shop2.video.activity.VideoDetailActivity;
import com.syvatia.shop2.video.activity.VideoDetailTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Polls until the text's presence under root equals shown, so the same helper waits for text
     * to appear (true) or to disappear (false).
     */
    private static void waitShows(final View root, final String text, final boolean shown) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the lists' first refresh is posted to run a moment after they show
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return TestServer.shows(root, text) == shown;
            }
        });
    }

    /**
     * Goods kept from their details page show in the favourites that the personal tab opens, and are gone once
     * dropped from the page again; the page viewed shows in the browsing history until it is cleared.
     */
    @Test
    public void keepShowAndDropFavouriteGoods() {
        TestServer.login();
        Intent details = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class);
        details.putExtra("Good_Id", "1004");
        Activity goods;
        // The details page is built while holding the monitor of the object TestServer.start()
        // returns, so any code locking that same object waits until setup is done.
        synchronized (TestServer.start()) {
            goods = Robolectric.buildActivity(ProductActivity.class, details).setup().get();
        }
        // The sales line only appears once the goods has loaded, so the keep button is not tapped
        // before the page has its data.
        waitShows(goods.getWindow().getDecorView(), "已售560盒", true);
        TestServer.tap(goods.findViewById(R.id.collectBtn));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "收藏成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        // Runs the tab switch to the end so the personal tab's entries exist before one is tapped.
        ShadowLooper.idleMainLooper();
        TestServer.tap(theme.findViewById(R.id.personal_collection_linearLayout));
        Intent open = shadowOf(theme).getNextStartedActivity();
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class, open).setup().get();
        waitShows(favourites.goodsFragment.getView(), "禾田坚果礼盒", true);
        // the kept goods opens its details page from the list
        TestServer.tap(VideoDetailTest.itemOf(favourites.goodsFragment.getView(), "禾田坚果礼盒").findViewById(R.id.mClickView));
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1004", opened.getStringExtra("Good_Id"));

        // The goods page built at the start is still alive, so the same button now drops the goods
        // it kept.
        TestServer.tap(goods.findViewById(R.id.collectBtn));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "取消收藏！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A new screen from the same intent makes the list load again, this time without the
        // dropped goods.
        MyCollectionActivity again = Robolectric.buildActivity(MyCollectionActivity.class, open).setup().get();
        final View kept = again.goodsFragment.getView();
        // the list shows its empty view once the server's answer is in
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                // Polls for the empty view's id rather than for the text, because that view only
                // exists once the answer has arrived.
                return kept.findViewById(R.id.none_text) != null;
            }
        });
        assertFalse(TestServer.shows(kept, "禾田坚果礼盒"));
        assertTrue(TestServer.shows(kept, "没有相关内容")); // the empty list says so

        TestServer.tap(theme.findViewById(R.id.personal_browsing_linearLayout));
        Activity history = Robolectric.buildActivity(BrowsingHistoryActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        waitShows(history.getWindow().getDecorView(), "禾田坚果礼盒", true);
        // The right title button clears the history, after which the viewed goods must disappear
        // from it.
        TestServer.tap(history.findViewById(R.id.btn_tx_right));
        waitShows(history.getWindow().getDecorView(), "禾田坚果礼盒", false);
    }

    /**
     * A video post kept on its video page shows in the favourites' 集美 tab, which opens it on the video page again;
     * the post looked at shows in the browsing history's 集美 tab.
     */
    @Test
    public void keptAndViewedPostShowInTheirTabs() {
        TestServer.login();
        // funTab gives ThemeActivity already showing the community feed.
        ThemeActivity theme = CommunityTest.funTab();
        View feed = theme.getWindow().getDecorView();
        CommunityTest.waitShows(feed, "周末居家好物");
        TestServer.tap(VideoDetailTest.itemOf(feed, "周末居家好物").findViewById(R.id.mClickView));
        Activity video = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        CommunityTest.waitShows(video.getWindow().getDecorView(), "周末居家好物");
        TestServer.settle(); // the page has loaded all it asks for, so no later answer rebinds the post as not kept
        final View keep = video.findViewById(R.id.mTvCollect);
        // Index 1 of getCompoundDrawables is the top drawable; getCurrent gives the drawable for
        // the current state, captured before the tap so it can be compared afterwards.
        Drawable unkept = ((TextView) keep).getCompoundDrawables()[1].getCurrent();
        TestServer.tap(keep);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The keep view turns selected once the server has accepted the keep.
                return keep.isSelected();
            }
        });
        // Compares by identity: the drawable shown for the selected state must be a different
        // object from the one shown before.
        assertNotSame(unkept, ((TextView) keep).getCompoundDrawables()[1].getCurrent());

        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        ShadowLooper.idleMainLooper();
        TestServer.tap(theme.findViewById(R.id.personal_collection_linearLayout));
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        // collectionFragment holds the 集美 tab, where kept posts are listed apart from kept goods.
        View posts = favourites.collectionFragment.getView();
        waitShows(posts, "周末居家好物", true);
        assertVideoMark(VideoDetailTest.itemOf(posts, "周末居家好物"));
        TestServer.tap(VideoDetailTest.itemOf(posts, "周末居家好物").findViewById(R.id.mClickView));
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());

        TestServer.tap(theme.findViewById(R.id.personal_browsing_linearLayout));
        BrowsingHistoryActivity history = Robolectric.buildActivity(BrowsingHistoryActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        waitShows(history.collectionFragment.getView(), "周末居家好物", true);
        assertVideoMark(VideoDetailTest.itemOf(history.collectionFragment.getView(), "周末居家好物"));
    }

    /** The favourites list screen closes its loading dialog once the list's answer is in. */
    @Test
    public void favouritesListClosesItsLoadingDialog() {
        TestServer.login();
        // Only the dialogs matter here, so the activity itself is not kept.
        Robolectric.buildActivity(FavoritesActivity.class).setup();
        TestServer.settle();
        // Every dialog shown during setup must be closed by now; if none was shown, the loop
        // checks nothing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** A video's row wears the video mark, on its cover. */
    private static void assertVideoMark(View row) {
        ImageView mark = (ImageView) row.findViewById(R.id.mIvVideoTag);
        // The mark must be visible, have a picture, and sit in the same parent as the cover image,
        // so it is drawn on the cover rather than elsewhere in the row.
        assertTrue(mark.isShown() && mark.getDrawable() != null && mark.getParent() == row.findViewById(R.id.iv_image).getParent());
    }
}
