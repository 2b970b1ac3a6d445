/*
 * Checks the member tab's invite flow under Robolectric against the test server, which the class
 * starts once before its test. The test logs in a VIP user, opens the home screen, closes its
 * popup and switches to the member tab. It taps the shown qrcode view, builds the invite screen
 * from the started intent, waits for a one-page poster pager, and checks that the title's back
 * button finishes it.
 */
package com.syvatia.shop2.activity.syvatiaUi.qrcode;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.fragment.cn.HomeFeedTest;
import com.syvatia.shop2.fragment.syvatiaFragment.MemberTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Invite friends: the member tab's 二维码 opens the invite screen, which shows the poster the server made for the user; its back closes it. */
    @Test
    public void invitePosterShows() {
        MemberTest.loginVip();
        final ThemeActivity theme = HomeFeedTest.home();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_memberLayout));
        // Each check idles the main looper 20 ms so posted work runs, and looks the view up again
        // because it can be null until the member tab's content is in place.
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            View qrcode = theme.findViewById(R.id.ll_vip_qrcode);
            return qrcode != null && qrcode.isShown() && TestServer.shows(theme.findViewById(R.id.fragment_member), "880002");
        });
        TestServer.tap(theme.findViewById(R.id.ll_vip_qrcode));
        // Robolectric only records the started intent; the test builds the invite activity from it
        // itself.
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), intent.getComponent().getClassName());

        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
        final ViewPager posters = (ViewPager) invite.findViewById(R.id.vp_invite_friend);
        // Passes only once an adapter is set and it holds exactly one page.
        TestServer.waitFor(() -> posters.getAdapter() != null && posters.getAdapter().getCount() == 1);
        TestServer.tap(invite.findViewById(R.id.common_title_leftbtn));
        // Checked right after the tap with no wait, so the back button must finish the screen
        // synchronously.
        assertTrue(invite.isFinishing());
    }
}
