/*
 * Three Robolectric tests of the community feed against the test server, each logging in and
 * opening the fun tab. One opens a video in VideoDetailActivity, goes through its goods list to a
 * goods screen, likes the video, then reloads the feed to find the saved count. One long-presses a
 * post to report it under 虚假宣传 with a long reason, and one takes back and gives again the like of
 * a video that starts liked. Robolectric only records started intents, so each next screen is
 * built from the intent taken off the previous screen's shadow. The static helper itemOf finds the
 * list row showing a text and is also used by ChatTest; waitLike polls a like view's state.
 */
package com.syvatia.shop2.video.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunVideoGoodsListActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunVideoReportActivity;
import com.syvatia.shop2.fragment.syvatiaFragment.CommunityTest;
import com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video of the community feed opens in the full-screen detail feed, where the user likes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    /**
     * Runs once before any test of the class, so every test here talks to a started server.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void feedVideoOpensInDetailAndIsLiked() {
        TestServer.login();
        ThemeActivity theme = CommunityTest.funTab();
        View feed = theme.getWindow().getDecorView();
        CommunityTest.waitShows(feed, "周末居家好物");
        // The tap goes to the row's mClickView, the part that opens the video, not to the row
        // itself.
        TestServer.tap(itemOf(feed, "周末居家好物").findViewById(R.id.mClickView));
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());

        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        View page = detail.findViewById(R.id.mRecyclerView);
        CommunityTest.waitShows(page, "周末居家好物");
        // Both the video's title and its goods' title are waited for before the goods count is
        // tapped.
        CommunityTest.waitShows(page, "暖居羊毛抱枕");
        // 1件商品 lists the video's goods; a row's 立即购买 opens its goods, shared by the video's author.
        TestServer.tap(page.findViewById(R.id.mTvGoodsCount));
        FunVideoGoodsListActivity list = Robolectric.buildActivity(FunVideoGoodsListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        CommunityTest.waitShows(list.findViewById(R.id.mFragmentLayout), "暖居羊毛抱枕");
        TestServer.tap(itemOf(list.findViewById(R.id.mFragmentLayout), "暖居羊毛抱枕").findViewById(R.id.mBtnBuy));
        Intent goods = shadowOf(list).getNextStartedActivity();
        // The goods screen's intent must carry the goods id and the id of the user who shared it
        // as string extras.
        assertEquals("1007", goods.getStringExtra("Good_Id"));
        assertEquals("2001", goods.getStringExtra("SuperiorShareUserId"));
        final TextView like = (TextView) page.findViewById(R.id.mTvLike);
        assertEquals("0", like.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable; its current state drawable is kept
        // so the icon change can be checked by identity after the like.
        Drawable unliked = like.getCompoundDrawables()[1].getCurrent();
        TestServer.tap(like);
        // The like goes through the server, so the test polls until the view is both selected and
        // shows 1, not just one of the two.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return like.isSelected() && "1".equals(like.getText().toString());
            }
        });
        // A different current drawable object means the state drawable switched to its liked
        // state.
        assertNotSame(unliked, like.getCompoundDrawables()[1].getCurrent());
        // The like is saved: the feed, loaded afresh, counts it.
        final View again = CommunityTest.funTab().getWindow().getDecorView();
        CommunityTest.waitShows(again, "周末居家好物");
        assertEquals("1", ((TextView) itemOf(again, "周末居家好物").findViewById(R.id.tv_number)).getText().toString());
    }

    /** A long press on another's post of the feed reports it (举报) under a type that the user tells by its word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a long reason's lines wrap as on a phone
    public void feedPostIsReportedByType() {
        TestServer.login();
        ThemeActivity theme = CommunityTest.funTab();
        View feed = theme.getWindow().getDecorView();
        CommunityTest.waitShows(feed, "办公室零食推荐");
        View card = itemOf(feed, "办公室零食推荐").findViewById(R.id.mClickView);
        // isShown is checked first so a hidden card cannot pass; performLongClick returns true
        // only if a listener consumed the long press.
        assertTrue(card.isShown() && card.performLongClick());
        // The long press opens a dialog, and its report entry leads to the report screen.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvReport));
        FunVideoReportActivity report = LiveScreens.open(theme, FunVideoReportActivity.class);
        TextView chosen = LiveScreens.find(report.getWindow().getDecorView(), "虚假宣传");
        TestServer.tap(chosen);
        // the chosen type stands out from the others
        assertNotEquals(((TextView) report.findViewById(R.id.mBtn1)).getCurrentTextColor(), chosen.getCurrentTextColor());
        // a long reason keeps 提交 on the screen
        ((TextView) report.findViewById(R.id.mEditDesc)).setText("夸大功效" + new String(new char[196]).replace('\0', '假'));
        TestServer.tap(report.findViewById(R.id.mBtnSubmit));
        // The submit must end in the success toast.
        LiveScreens.toast("举报成功");
    }

    /** A tap on a liked video takes the like back, down to the count before it; the next tap likes it again. */
    @Test
    public void likeTogglesOnDetail() {
        TestServer.login();
        ThemeActivity theme = CommunityTest.funTab();
        View feed = theme.getWindow().getDecorView();
        // The feed is scrolled first so that this post's row is laid out and can be found.
        CommunityTest.scrollFeed(feed);
        CommunityTest.waitShows(feed, "清泉面霜一周打卡");
        TestServer.tap(itemOf(feed, "清泉面霜一周打卡").findViewById(R.id.mClickView));
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        final TextView like = (TextView) detail.findViewById(R.id.mTvLike);
        // This video starts liked with a count of 1, so the first wait checks that state before
        // any tap.
        waitLike(like, true, "1");
        TestServer.settle();
        TestServer.tap(like);
        // Taking the like back must drop the count to 0, the count before the like, and clear the
        // selected state.
        waitLike(like, false, "0");
        TestServer.tap(like);
        waitLike(like, true, "1");
    }

    /**
     * Polls through TestServer.waitFor until both the selected state and the shown count match,
     * since checking one alone could pass while the other still shows the old value.
     */
    static void waitLike(final TextView like, final boolean liked, final String count) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return like.isSelected() == liked && count.equals(like.getText().toString());
            }
        });
    }

    /** The row of a list that shows the text. */
    public static View itemOf(View root, String text) {
        // Searches depth first, and returns null when nothing matches, including for a root that
        // is not a ViewGroup.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A child is returned only when its direct parent is a RecyclerView and its
                // subtree shows the text, so the match is the whole row rather than the TextView
                // inside it; only attached rows are searched.
                if (root instanceof android.support.v7.widget.RecyclerView && TestServer.shows(child, text)) {
                    return child;
                }
                // Otherwise the search descends into the child, so RecyclerViews nested anywhere
                // are reached, and the first match in child order wins.
                View found = itemOf(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
