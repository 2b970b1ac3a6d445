package com.syvatia.shop2.activity.syvatiaUi.qrcode;

import android.support.v4.view.ViewPager;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** J26 (invite friends): the invite screen shows the poster the server made for the user. */
    @Test
    public void invitePosterShows() {
        TestServer.login();
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        final ViewPager posters = (ViewPager) invite.findViewById(R.id.vp_invite_friend);
        TestServer.waitFor(() -> posters.getAdapter() != null && posters.getAdapter().getCount() == 1);
    }
}
