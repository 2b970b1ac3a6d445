package com.syvatia.shop2.fragment.syvatiaFragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.GuidancePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunCareActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunNoteCreateActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunPostDetailActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.video.activity.VideoDetailActivity;
import com.syvatia.shop2.video.activity.VideoDetailTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community feed of the fun tab, an author's page from it, following her, her fans list and the 关注 tab. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The ThemeActivity funTab built last. */
    public static ThemeActivity lastTheme;

    public static ThemeActivity funTab() {
        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestServer.tap(guide.findViewById(R.id.buttons));
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_funLayout));
        waitShows(theme.getWindow().getDecorView(), "周末居家好物");
        TestServer.closeFunGuide(theme);
        lastTheme = theme;
        return theme;
    }

    /** Waits for the feed's first post, then scrolls the list down by its height, to the posts below the first rows. */
    public static void scrollFeed(View feed) {
        waitShows(feed, "周末居家好物");
        View list = (View) VideoDetailTest.itemOf(feed, "周末居家好物").getParent();
        list.scrollBy(0, list.getHeight());
    }

    /** Runs the main looper with the clock moving (the page's hint bobs without end) until the text shows. */
    public static void waitShows(final View root, final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return TestServer.shows(root, text);
            }
        });
    }

    /** As waitShows, for a row of a list that is on the list's screen area: a list with no height shows none. */
    static void waitSeen(final View list, final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                View row = VideoDetailTest.itemOf(list, text);
                return row != null && row.isShown() && row.getHeight() > 0 && row.getTop() < ((View) row.getParent()).getHeight();
            }
        });
    }

    @Test
    public void followAuthorFromFeedThenFansAndFollowedTab() {
        TestServer.login();
        ThemeActivity theme = funTab();
        View feed = theme.getWindow().getDecorView();
        scrollFeed(feed);
        waitShows(feed, "清泉面霜一周打卡");
        TestServer.tap(VideoDetailTest.itemOf(feed, "清泉面霜一周打卡").findViewById(R.id.iv_header));
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(FunHomePageActivity.class.getName(), intent.getComponent().getClassName());

        ShadowChoreographer.setPaused(true);
        FunHomePageActivity page = Robolectric.buildActivity(FunHomePageActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitShows(root, "护肤心得分享");
        waitShows(root, "办公室零食推荐");
        // The seed user follows her: unfollow, then follow again.
        waitShows(root, "已关注");
        TextView fans = (TextView) page.findViewById(R.id.funFansTv);
        assertEquals("1", fans.getText().toString());
        TestServer.tap(page.findViewById(R.id.mTvCareStatus));
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("不再关注TA", ((TextView) options.findViewById(R.id.tv_title)).getText().toString()); // over 取消关注
        TestServer.tap(options.findViewById(R.id.mBtnOk));
        final View care = page.findViewById(R.id.mTvCare);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return care.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("0", fans.getText().toString());
        TestServer.tap(care);
        waitShows(root, "已关注");
        assertEquals("1", fans.getText().toString());
        assertTrue(page.findViewById(R.id.mTvCareStatus).isShown());
        // She is on air: her picture, and her page's background, open her live room.
        TestServer.tap(page.findViewById(R.id.mIvHeader));
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(AudienceActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("8001", room.getStringExtra("roomID"));
        TestServer.tap(page.findViewById(R.id.funHomeBackgroundIv));
        assertEquals("8001", shadowOf(page).getNextStartedActivity().getStringExtra("roomID"));
        // Her 直播预告 tab, tapped straight from 笔记, opens.
        TestServer.tap(((ViewGroup) ((ViewGroup) page.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
        waitShows(page.getWindow().getDecorView(), "零食试吃预告");
        // Her notice's 设置提醒 (a fan's until 5 minutes before its time: 49 minutes after the server's start in the seed),
        // under its picture and goods, is reached by scrolling the tab and sets the reminder.
        assertEquals("设置提醒", ((TextView) page.findViewById(R.id.mBtnNotice)).getText().toString());
        TestServer.tap(page.findViewById(R.id.mBtnNotice));
        waitShows(page.getWindow().getDecorView(), "已设置提醒");

        // Her fans list holds the user.
        TestServer.tap(page.findViewById(R.id.funFansLy));
        FunCareActivity fansList = Robolectric.buildActivity(FunCareActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View list = fansList.findViewById(R.id.mRecyclerView);
        waitSeen(list, "小明");
        assertEquals("TA的粉丝", ((TextView) fansList.findViewById(R.id.mTvTitle)).getText().toString());
        // The 关注 tab of the fun tab shows her posts.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) theme.findViewById(R.id.fun_tabLayout)).getChildAt(0);
        TestServer.tap(tabs.getChildAt(1));
        FunFragment fun = (FunFragment) theme.getSupportFragmentManager().findFragmentByTag(FunFragment.class.getName());
        View careTab = fun.getChildFragmentManager().getFragments().get(1).getView();
        waitSeen(careTab, "清泉面霜一周打卡");
        waitSeen(careTab, "办公室零食推荐");
        // Her video opens from there in the detail feed, which offers no pull-down refresh it can't end.
        TestServer.tap(VideoDetailTest.itemOf(careTab, "办公室零食推荐").findViewById(R.id.mClickView));
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        waitShows(detail.findViewById(R.id.mRecyclerView), "办公室零食推荐");
        assertFalse(detail.findViewById(R.id.mSwipeLayout).isEnabled());
        // Unfollowed from her card in her live room, back on her page she shows as not followed.
        TestServer.tap(page.findViewById(R.id.mIvHeader));
        AudienceActivity live = LiveScreens.start(AudienceActivity.class, shadowOf(page).getNextStartedActivity());
        try {
            LiveScreens.waitShows(live.getWindow().getDecorView(), "直播间严禁发布违规内容");
            LiveScreens.tap(live.findViewById(R.id.ivHeadViewUserPic));
            final TextView followed = (TextView) LiveScreens.dialog(BaseDialog.class).findViewById(R.id.tvDialogLiveUserAddAttention);
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    LiveScreens.idle(20);
                    return followed.getText().toString().endsWith("关注") && !followed.getText().toString().startsWith("+");
                }
            });
            LiveScreens.tap(followed);
            LiveScreens.tap(LiveScreens.dialog(BaseDialog.class).findViewById(R.id.mBtnOk));
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    LiveScreens.idle(20);
                    return care.getVisibility() == View.VISIBLE && "0".equals(fans.getText().toString());
                }
            });
            TestServer.tap(care); // followed again, as the other tests of this server find her
            waitShows(root, "已关注");
        } finally {
            LiveScreens.close();
        }
    }

    /** A feed like needs a login; it counts once: back from the login, a post the user already likes is left as it is. */
    @Test
    public void feedLikeNeedsLoginAndCountsOnce() {
        ThemeActivity theme = funTab();
        final View feed = theme.getWindow().getDecorView();
        waitShows(feed, "办公室零食推荐");
        TestServer.tap(VideoDetailTest.itemOf(feed, "办公室零食推荐").findViewById(R.id.tv_number));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent login = shadowOf(theme).getNextStartedActivity();
        assertNotNull(login);
        assertEquals("0", likes(feed, "办公室零食推荐"));

        TestServer.login();
        TestServer.settle(); // back on the feed, it shows her likes
        final View feed2 = feed;
        scrollFeed(feed2);
        waitShows(feed2, "清泉面霜一周打卡");
        assertEquals("1", likes(feed2, "清泉面霜一周打卡"));
        TestServer.tap(VideoDetailTest.itemOf(feed2, "清泉面霜一周打卡").findViewById(R.id.tv_number));
        TestServer.tap(VideoDetailTest.itemOf(feed2, "办公室零食推荐").findViewById(R.id.tv_number));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(likes(feed2, "办公室零食推荐"));
            }
        });
        assertEquals("1", likes(feed2, "清泉面霜一周打卡"));
        assertNull(shadowOf(theme).getNextStartedActivity());
    }

    static String likes(View feed, String title) {
        return ((TextView) VideoDetailTest.itemOf(feed, title).findViewById(R.id.tv_number)).getText().toString();
    }

    /** Publishing from one's own page needs a VIP: others are offered the membership instead. */
    @Test
    public void publishingNeedsVip() {
        TestServer.login();
        FunHomePageActivity page = ownPage("周末居家好物");
        TestServer.tap(page.findViewById(R.id.iv_publish));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
        TestServer.tap(offer.findViewById(R.id.mTvBuy));
        assertEquals(ThemeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        MemberTest.loginVip();
        page = ownPage("办公室零食推荐");
        TestServer.tap(page.findViewById(R.id.iv_publish));
        assertEquals(FunNoteCreateActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The publish hint on one's own page stops bobbing once the page is closed, and once 发布 hides it for good. */
    @Test
    public void publishHintStopsBobbing() {
        MemberTest.loginVip();
        ThemeActivity theme = funTab();
        waitShows(theme.getWindow().getDecorView(), "办公室零食推荐");
        TestServer.tap(VideoDetailTest.itemOf(theme.getWindow().getDecorView(), "办公室零食推荐").findViewById(R.id.iv_header));
        Intent own = shadowOf(theme).getNextStartedActivity();
        ShadowChoreographer.setPaused(true);
        ActivityController<FunHomePageActivity> closed = Robolectric.buildActivity(FunHomePageActivity.class, own).setup();
        View hint = closed.get().findViewById(R.id.mFunVideoHintView);
        assertTrue(bobs(hint));
        closed.pause().stop().destroy();
        assertFalse(bobs(hint));
        FunHomePageActivity page = Robolectric.buildActivity(FunHomePageActivity.class, own).setup().get();
        hint = page.findViewById(R.id.mFunVideoHintView);
        assertTrue(bobs(hint));
        TestServer.tap(page.findViewById(R.id.iv_publish));
        assertFalse(bobs(hint));
    }

    /** Whether the hint still moves a while after the clock has run on. */
    static boolean bobs(View hint) {
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        float y = hint.getTranslationY();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return y != hint.getTranslationY();
    }

    /** A post's detail screen closes on its back control. */
    @Test
    public void postDetailClosesOnBack() {
        FunPostDetailActivity detail = Robolectric.buildActivity(FunPostDetailActivity.class).setup().get();
        TestServer.tap(detail.findViewById(R.id.mBackView));
        assertTrue(detail.isFinishing());
    }

    /** A fan followed back from one's own fans list is a mutual follow; before it, her following list is empty. */
    @Test
    public void fanFollowedBackIsMutual() {
        MemberTest.loginVip();
        FunHomePageActivity page = ownPage("办公室零食推荐");
        // She follows no one: her own following list says so under its title, not at the screen's bottom edge.
        TestServer.tap(page.findViewById(R.id.funAttentionLy));
        FunCareActivity following = Robolectric.buildActivity(FunCareActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        final View none = following.findViewById(R.id.mReloadView);
        waitShows(none, "你还没有关注任何人");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return none.getHeight() > 0;
            }
        });
        assertEquals(following.findViewById(R.id.mTvTitle).getBottom(), following.findViewById(R.id.mReloadView).getTop());
        TestServer.tap(page.findViewById(R.id.funFansLy));
        FunCareActivity fansList = Robolectric.buildActivity(FunCareActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View list = fansList.findViewById(R.id.mRecyclerView);
        waitSeen(list, "小明");
        TestServer.tap(VideoDetailTest.itemOf(list, "小明").findViewById(R.id.mTvCare));
        waitShows(list, "互相关注");
    }

    /**
     * A user who follows no one opens 花花's page and her 直播预告, then, through her fans list, 小明's page and his
     * empty 直播预告, and follows him: his page is usable after it, and she is not followed with him.
     */
    @Test
    public void followingAnotherLeavesHerNoticeAlone() {
        FunHomePageActivity hers = herNotice().get();
        TestServer.tap(hers.findViewById(R.id.funFansLy));
        FunCareActivity fans = Robolectric.buildActivity(FunCareActivity.class, shadowOf(hers).getNextStartedActivity()).setup().get();
        waitSeen(fans.findViewById(R.id.mRecyclerView), "小明");
        TestServer.tap(VideoDetailTest.itemOf(fans.findViewById(R.id.mRecyclerView), "小明").findViewById(R.id.mIvHeader));
        FunHomePageActivity his = Robolectric.buildActivity(FunHomePageActivity.class, shadowOf(fans).getNextStartedActivity()).setup().get();
        waitShows(his.getWindow().getDecorView(), "爱分享的小明");
        TestServer.tap(((ViewGroup) ((ViewGroup) his.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2));
        TestServer.settle();
        TestServer.tap(his.findViewById(R.id.mTvCare));
        waitShows(his.getWindow().getDecorView(), "已关注");
        TestServer.settle();
        // no loading dialog stays over his page: his fans list opens and holds her
        TestServer.tap(his.findViewById(R.id.funFansLy));
        FunCareActivity hisFans = Robolectric.buildActivity(FunCareActivity.class, shadowOf(his).getNextStartedActivity()).setup().get();
        waitSeen(hisFans.findViewById(R.id.mRecyclerView), "安琪");
        // 花花's fans are still 小明 alone
        TestServer.tap(hers.findViewById(R.id.funFansLy));
        FunCareActivity again = Robolectric.buildActivity(FunCareActivity.class, shadowOf(hers).getNextStartedActivity()).setup().get();
        waitSeen(again.findViewById(R.id.mRecyclerView), "小明");
        assertNull(VideoDetailTest.itemOf(again.findViewById(R.id.mRecyclerView), "安琪"));
    }

    /** Her page turned while it shows her 直播预告 still shows her notice. */
    @Test
    public void herPageTurnedKeepsHerNotice() {
        ActivityController<FunHomePageActivity> hers = herNotice();
        Intent intent = hers.get().getIntent();
        TestServer.settle();
        Bundle state = new Bundle();
        hers.saveInstanceState(state).pause().stop().destroy();
        FunHomePageActivity turned = Robolectric.buildActivity(FunHomePageActivity.class, intent).setup(state).get();
        TestServer.tap(((ViewGroup) ((ViewGroup) turned.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2));
        waitShows(turned.getWindow().getDecorView(), "零食试吃预告");
    }

    /**
     * 花花's page with her 直播预告 shown, opened by a user who follows no one from the avatar on her post in the feed.
     * Frames stay paused from here on.
     */
    private static ActivityController<FunHomePageActivity> herNotice() {
        LiveScreens.login("13800000003");
        ThemeActivity theme = funTab();
        View feed = theme.getWindow().getDecorView();
        scrollFeed(feed);
        waitShows(feed, "清泉面霜一周打卡");
        TestServer.tap(VideoDetailTest.itemOf(feed, "清泉面霜一周打卡").findViewById(R.id.iv_header));
        Intent intent = shadowOf(theme).getNextStartedActivity();
        ShadowChoreographer.setPaused(true);
        ActivityController<FunHomePageActivity> hers = Robolectric.buildActivity(FunHomePageActivity.class, intent).setup();
        waitShows(hers.get().getWindow().getDecorView(), "护肤心得分享");
        TestServer.tap(((ViewGroup) ((ViewGroup) hers.get().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2));
        waitShows(hers.get().getWindow().getDecorView(), "零食试吃预告");
        return hers;
    }

    /**
     * The logged-in user's own page, opened from the avatar on their post in the feed. Frames stay paused from
     * here on (the page's publish hint bobs without end): waits move the clock.
     */
    public static FunHomePageActivity ownPage(String title) {
        ThemeActivity theme = funTab();
        View feed = theme.getWindow().getDecorView();
        waitShows(feed, title);
        TestServer.tap(VideoDetailTest.itemOf(feed, title).findViewById(R.id.iv_header));
        return startedOwnPage(theme);
    }

    /** The own page that the screen has just started, once it shows its draft box (frames paused from here on). */
    public static FunHomePageActivity startedOwnPage(ThemeActivity theme) {
        ShadowChoreographer.setPaused(true);
        FunHomePageActivity page = Robolectric.buildActivity(FunHomePageActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        final View draft = page.findViewById(R.id.mIvDraft);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return draft.getVisibility() == View.VISIBLE;
            }
        });
        return page;
    }
}
