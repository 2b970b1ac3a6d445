package com.syvatia.shop2.video.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: a video of the community feed opens in the full-screen detail feed, where the user likes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void feedVideoOpensInDetailAndIsLiked() {
        TestServer.login();
        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.buttons).performClick();
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        theme.findViewById(R.id.theme_funLayout).performClick();
        final View feed = theme.getWindow().getDecorView();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(feed, "周末居家好物");
            }
        });
        itemOf(feed, "周末居家好物").findViewById(R.id.mClickView).performClick();
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());

        final VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        final View page = detail.findViewById(R.id.mRecyclerView);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(page, "周末居家好物") && TestServer.shows(page, "暖居羊毛抱枕");
            }
        });
        final TextView like = (TextView) page.findViewById(R.id.mTvLike);
        assertEquals("0", like.getText().toString());
        like.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(like.getText().toString());
            }
        });
        assertTrue(like.isSelected());
        // The feed hears of the like: its row shows the new count.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) itemOf(feed, "周末居家好物").findViewById(R.id.tv_number)).getText().toString());
            }
        });
    }

    /** A tap on a liked video takes the like back, down to the count before it; the next tap likes it again. */
    @Test
    public void likeTogglesOnDetail() {
        TestServer.login();
        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.buttons).performClick();
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        theme.findViewById(R.id.theme_funLayout).performClick();
        final View feed = theme.getWindow().getDecorView();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(feed, "清泉面霜一周打卡");
            }
        });
        itemOf(feed, "清泉面霜一周打卡").findViewById(R.id.mClickView).performClick();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        final TextView like = (TextView) detail.findViewById(R.id.mTvLike);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return like.isSelected() && "1".equals(like.getText().toString());
            }
        });
        like.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !like.isSelected() && "0".equals(like.getText().toString());
            }
        });
        like.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return like.isSelected() && "1".equals(like.getText().toString());
            }
        });
    }

    /** The row of a list that shows the text. */
    public static View itemOf(View root, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (root instanceof android.support.v7.widget.RecyclerView && TestServer.shows(child, text)) {
                    return child;
                }
                View found = itemOf(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
