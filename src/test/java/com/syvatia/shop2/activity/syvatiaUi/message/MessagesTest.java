package com.syvatia.shop2.activity.syvatiaUi.message;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SellingPointActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The row of the list that shows the text, once the list shows it (scrolled to it). */
    private static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the list's first refresh is posted to run a moment after it shows
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    if (holder != null && TestServer.shows(holder.itemView, text)) {
                        found[0] = holder.itemView;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    private static String unread(View row) {
        TextView count = (TextView) row.findViewById(R.id.numberText);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Whether the row's unread mark shows as a user sees it: a drawn dot at a size. */
    private static boolean marked(View row, int mark) {
        View dot = row.findViewById(mark);
        return dot.isShown() && dot.getWidth() > 0 && dot.getHeight() > 0 && dot.getBackground() != null;
    }

    /** From the personal tab's message button (its badge the centre's unread count): a kind of message read there (an activity's, which opens it) loses its unread count; a comment is read from its writer's picture; "read all" clears the rest. */
    @Test
    public void readMessagesFromTheCentre() {
        TestServer.login();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        ShadowLooper.idleMainLooper();
        // the button's badge counts the centre's unread messages: an activity's, a notice and a comment
        final TextView badge = (TextView) ((View) theme.findViewById(R.id.personal_message_image).getParent()).findViewById(R.id.unread_msg_number);
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));
        TestServer.tap(theme.findViewById(R.id.personal_message_image));
        Intent open = shadowOf(theme).getNextStartedActivity();
        final ActivityController<CenterMessageActivity> centreScreen = Robolectric.buildActivity(CenterMessageActivity.class, open).setup();
        CenterMessageActivity centre = centreScreen.get();
        final RecyclerView kinds = (RecyclerView) centre.findViewById(R.id.centerRecyclerView);
        View activities = row(kinds, "活动消息");
        assertEquals("1", unread(activities));

        TestServer.tap(activities);
        final ActivityController<AllMessageTypeActivity> listScreen = Robolectric.buildActivity(AllMessageTypeActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup();
        final RecyclerView messages = (RecyclerView) listScreen.get().findViewById(R.id.recyclerView);
        // an activity's message is drawn with its picture above its words
        assertTrue(marked(row(messages, "护肤专场开抢"), R.id.notification_red_tag));
        View picture = row(messages, "护肤专场开抢").findViewById(R.id.notification_img);
        assertTrue(picture.isShown() && picture.getHeight() > 0);
        TestServer.tap(row(messages, "护肤专场开抢"));
        TestServer.settle();
        // the message read loses its red mark (the list, all of it loaded, has its end mark as header)
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return row(messages, "护肤专场开抢").findViewById(R.id.notification_red_tag).getVisibility() != View.VISIBLE;
            }
        });
        // the message opens the activity it tells of
        Intent jump = shadowOf(listScreen.get()).getNextStartedActivity();
        assertEquals(SellingPointActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("701", jump.getStringExtra("activityTypeId"));
        listScreen.get().onBackPressed();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return unread(row(kinds, "活动消息")).isEmpty();
            }
        });

        // a comment (its list has no date rows, only the end mark as header) is read by a tap on its writer's picture
        TestServer.tap(row((RecyclerView) centre.findViewById(R.id.topRecyclerView), "评论"));
        final AllMessageTypeActivity commentScreen = Robolectric.buildActivity(AllMessageTypeActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        final RecyclerView comments = (RecyclerView) commentScreen.findViewById(R.id.recyclerView);
        assertTrue(marked(row(comments, "求链接"), R.id.message_red_tag));
        // the comment names its writer, whose picture opens the writer's page
        assertEquals("花花", ((TextView) row(comments, "求链接").findViewById(R.id.name)).getText().toString());
        TestServer.tap(row(comments, "求链接").findViewById(R.id.head_image));
        assertEquals("2002", shadowOf(commentScreen).getNextStartedActivity().getStringExtra("beViewUserId"));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return row(comments, "求链接").findViewById(R.id.message_red_tag).getVisibility() != View.VISIBLE;
            }
        });

        assertEquals("1", unread(row(kinds, "系统通知")));
        // a notice opens the notices' list, drawn as a notice: its title and words, no picture
        TestServer.tap(row(kinds, "系统通知"));
        ActivityController<AllMessageTypeActivity> noticeScreen = Robolectric.buildActivity(AllMessageTypeActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup();
        View notice = row((RecyclerView) noticeScreen.get().findViewById(R.id.recyclerView), "完善资料");
        assertEquals("欢迎来到商城", ((TextView) notice.findViewById(R.id.notification_move_title)).getText().toString());
        assertTrue(notice.findViewById(R.id.notification_img) == null && marked(notice, R.id.notification_red_tag));
        noticeScreen.get().onBackPressed();
        TestServer.settle(); // the centre has reloaded its counts, as a user back on it sees them, before 全部已读
        TestServer.tap(centre.findViewById(R.id.btn_tx_right));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return unread(row(kinds, "系统通知")).isEmpty();
            }
        });
        centre.onBackPressed();
        TestServer.waitFor(() -> badge.getVisibility() != View.VISIBLE);
    }

    /** A finger held on an activity's message offers to delete it; lifted, it doesn't open the message behind the offer. */
    @Test
    public void longPressOffersDeleteOnly() {
        TestServer.login();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        ShadowLooper.idleMainLooper();
        TestServer.tap(theme.findViewById(R.id.personal_message_image));
        CenterMessageActivity centre = Robolectric.buildActivity(CenterMessageActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        TestServer.tap(row((RecyclerView) centre.findViewById(R.id.centerRecyclerView), "活动消息"));
        AllMessageTypeActivity list = Robolectric.buildActivity(AllMessageTypeActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        View message = row((RecyclerView) list.findViewById(R.id.recyclerView), "护肤专场开抢");
        long down = SystemClock.uptimeMillis();
        message.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        message.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.deleteText).isShown());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
