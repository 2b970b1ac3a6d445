/*
 * Drives the customer-service chat through Robolectric, with the test server started once for the
 * class. A logged-in user goes from the fun tab's message entry to the message centre and taps the
 * service-message row. Without permissions, that tap yields only a permission request. Once the
 * media and phone permissions are granted, the same tap starts ChatActivity, whose screen shows
 * the shop's service name. A typed message is then sent and must appear both in the chat and as
 * the latest message summary.
 */
package com.syvatia.shop2.im.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.easemob.helpdeskdemo.ui.ChatActivity;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.ProductTest;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.message.CenterMessageActivity;
import com.syvatia.shop2.chat.ChatMessageHelper;
import com.syvatia.shop2.fragment.syvatiaFragment.CommunityTest;
import com.syvatia.shop2.utils.permission.PermissionUtils2;
import com.syvatia.shop2.video.activity.VideoDetailTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a shop's customer service, from the message centre. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Runs once before the class's test, so the server is up before the log-in.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The shop's service chat opens from the message center once the media and phone permissions are granted. */
    @Test
    public void shopServiceChatFromMessageCenter() {
        TestServer.login();
        ThemeActivity theme = CommunityTest.funTab();
        ShadowLooper.idleMainLooper();
        TestServer.tap(theme.findViewById(R.id.fun_messageLayout));
        // Robolectric only records the intent a tap starts, so the message centre is built by hand
        // from the intent taken off the fun tab's shadow.
        CenterMessageActivity center = Robolectric.buildActivity(CenterMessageActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        View top = center.findViewById(R.id.topRecyclerView);
        // The row is waited for before it is looked up, since itemOf returns null for a text that
        // no row shows yet.
        CommunityTest.waitShows(top, "客服消息");
        TestServer.tap(VideoDetailTest.itemOf(top, "客服消息"));
        // Without the permissions, the tap must start only the system permission request, whose
        // action Robolectric records for requestPermissions, and no chat screen after it.
        Intent asked = shadowOf(center).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertNull(shadowOf(center).getNextStartedActivity());

        // Granting on the application's shadow makes later permission checks pass, so the second
        // tap on the same row goes straight to the chat.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils2.mediaAndPhonePermissions);
        TestServer.tap(VideoDetailTest.itemOf(top, "客服消息"));
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View chatRoot = chat.getWindow().getDecorView();
        assertTrue(TestServer.shows(chatRoot, "示例商城客服"));
        // The screen's first EditText and first Button are taken as the input box and the send
        // button.
        ProductTest.first(chatRoot, EditText.class).setText("面霜有货吗");
        TestServer.tap(ProductTest.first(chatRoot, Button.class));
        // Runs the tasks the send queued on the main looper before the message is looked for.
        ShadowLooper.idleMainLooper();
        assertTrue(TestServer.shows(chatRoot, "面霜有货吗"));
        assertEquals("面霜有货吗", ChatMessageHelper.getLatestMessageSummary());
    }
}
