package com.syvatia.shop2.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.helpdeskdemo.ui.ChatActivity;
import com.netease.nim.uikit.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.App_StartActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24: from the recent chats (the IM's own entry: nothing in the app starts it, the IM notification does),
 * the user adds a friend, opens a chat from the contacts and sends a message, which shows in the chat and
 * in the recent list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addFriendAndSendMessage() {
        TestServer.login();
        final RecentChatActivity recent = Robolectric.buildActivity(RecentChatActivity.class).setup().get();
        shadowOf(recent).clickMenuItem(R.id.id_action_add);
        Intent intent = shadowOf(recent).getNextStartedActivity();
        final AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, intent).setup().get();
        first(add.getWindow().getDecorView(), EditText.class).setText("2002");
        first(add.getWindow().getDecorView(), Button.class).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });

        shadowOf(recent).clickMenuItem(R.id.id_action_contact);
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, shadowOf(recent).getNextStartedActivity()).setup().get();
        View list = contacts.getWindow().getDecorView();
        assertTrue(TestServer.shows(list, "winwu-2002"));
        ListView listView = first(list, ListView.class);
        ShadowLooper.idleMainLooper();
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        intent = shadowOf(contacts).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());

        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        View chatRoot = chat.getWindow().getDecorView();
        first(chatRoot, EditText.class).setText("你好，在吗");
        first(chatRoot, Button.class).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(TestServer.shows(chatRoot, "你好，在吗"));
        ShadowLooper.idleMainLooper();
        assertTrue(TestServer.shows(recent.findViewById(R.id.fl_recent_chat), "你好，在吗"));
    }

    /** The IM needs a logged-in user; a friend the server does not know is not added. */
    @Test
    public void imNeedsLoginAndKnownFriend() {
        RecentChatActivity out = Robolectric.buildActivity(RecentChatActivity.class).setup().get();
        assertEquals(App_StartActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());

        TestServer.login();
        final AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        first(add.getWindow().getDecorView(), EditText.class).setText("9999");
        first(add.getWindow().getDecorView(), Button.class).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "添加失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(add.isFinishing());
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend("winwu-9999"));
    }

    /** The shop's service chat opens from the message center once the media and phone permissions are granted. */
    @Test
    public void shopServiceChatFromMessageCenter() {
        TestServer.login();
        ThemeActivity theme = CommunityTest.funTab();
        ShadowLooper.idleMainLooper();
        theme.findViewById(R.id.fun_messageLayout).performClick();
        CenterMessageActivity center = Robolectric.buildActivity(CenterMessageActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        View top = center.findViewById(R.id.topRecyclerView);
        CommunityTest.waitShows(top, "客服消息");
        VideoDetailTest.itemOf(top, "客服消息").performClick();
        Intent asked = shadowOf(center).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertNull(shadowOf(center).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils2.mediaAndPhonePermissions);
        VideoDetailTest.itemOf(top, "客服消息").performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View chatRoot = chat.getWindow().getDecorView();
        first(chatRoot, EditText.class).setText("面霜有货吗");
        first(chatRoot, Button.class).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(TestServer.shows(chatRoot, "面霜有货吗"));
        assertEquals("面霜有货吗", ChatMessageHelper.getLatestMessageSummary());
    }
}
