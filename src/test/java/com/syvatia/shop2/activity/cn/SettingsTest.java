package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SellingPointActivity;
import com.syvatia.shop2.activity.syvatiaUi.login.LoginTest;
import com.syvatia.shop2.activity.syvatiaUi.user.UserSettingActivity;
import com.syvatia.shop2.utils.common.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Opens the personal tab's service of that name, as the logged-in user taps it; gives what it starts. */
    private static Intent personalService(String name) {
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        Steps.waitShows(theme, name);
        Steps.click(theme, name);
        return shadowOf(theme).getNextStartedActivity();
    }

    /** The personal tab's advert opens the activity it shows. */
    @Test
    public void personalAdvertOpensItsActivity() {
        TestServer.login();
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return theme.findViewById(R.id.personal_pic_iv).isShown();
            }
        });
        TestServer.tap(theme.findViewById(R.id.personal_pic_iv));
        Intent opened = shadowOf(theme).getNextStartedActivity();
        assertEquals(SellingPointActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("701", opened.getStringExtra("activityTypeId"));
    }

    /**
     * Feedback needs an opinion and a contact of five characters or more before it is sent; a whole opinion of 500
     * characters is sent with the 提交 that shows, again after a send that the network failed, and what the app thanks
     * for is kept, an opinion of spaces too.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text wraps as on a phone
    public void feedbackRules() {
        TestServer.login();
        Intent open = personalService("意见反馈");
        final User_Set_FeedbackActivity feedback = Robolectric.buildActivity(User_Set_FeedbackActivity.class, open).setup().get();
        EditText opinion = (EditText) feedback.findViewById(R.id.user_set_feedback_edit_opinion);
        EditText contact = (EditText) feedback.findViewById(R.id.user_set_feedback_edit_);
        TestServer.tap(feedback.findViewById(R.id.user_set_feedback_send));
        assertEquals("您还没输入意见哦", ShadowToast.getTextOfLatestToast());
        assertEquals("0/500字", ((TextView) feedback.findViewById(R.id.user_set_feedback_number)).getText().toString());
        assertTrue(opinion.getBottom() <= feedback.findViewById(R.id.user_set_feedback_number).getTop()
                && feedback.findViewById(R.id.user_set_feedback_number).getBottom() <= contact.getTop()); // the count under the opinion it counts
        opinion.setText("希望多些进口零食");
        assertEquals("8/500字", ((TextView) feedback.findViewById(R.id.user_set_feedback_number)).getText().toString());
        contact.setText("1380");
        TestServer.tap(feedback.findViewById(R.id.user_set_feedback_send));
        assertEquals("留下您的联系方式吧", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        contact.setText("13800000001");
        String whole = new String(new char[50]).replace("\0", "希望多些进口零食谢谢");
        opinion.setText(whole);
        assertEquals("500/500字", ((TextView) feedback.findViewById(R.id.user_set_feedback_number)).getText().toString());
        String online = AppConstants.BaseUrlCN;
        AppConstants.BaseUrlCN = "http://127.0.0.1:1/"; // offline: the send gets no answer
        try {
            TestServer.tap(feedback.findViewById(R.id.user_set_feedback_send));
            TestServer.settle();
        } finally {
            AppConstants.BaseUrlCN = online;
        }
        assertFalse(feedback.isFinishing());
        TestServer.tap(feedback.findViewById(R.id.user_set_feedback_send)); // sent again, no loading left over it; it still shows under the whole opinion
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        assertEquals("感谢您宝贵的意见", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.start().feedbacks().contains(whole));

        final User_Set_FeedbackActivity spaces = Robolectric.buildActivity(User_Set_FeedbackActivity.class, open).setup().get();
        ((EditText) spaces.findViewById(R.id.user_set_feedback_edit_opinion)).setText("   ");
        ((EditText) spaces.findViewById(R.id.user_set_feedback_edit_)).setText("13800000001");
        TestServer.tap(spaces.findViewById(R.id.user_set_feedback_send));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return spaces.isFinishing();
            }
        });
        assertTrue(TestServer.start().feedbacks().contains("   ")); // the app closed with its thanks
    }

    /** The store information screen, opened as the settings list opens it, shows the user name that the profile carries. */
    @Test
    public void storeInformationShowsUserName() {
        TestServer.login();
        final User_Set_Store_InformationActivity info = Robolectric.buildActivity(User_Set_Store_InformationActivity.class).setup().get();
        Steps.waitFor(() -> "小明".equals(((TextView) info.findViewById(R.id.user_set_user_name)).getText().toString()));
    }

    /** Message settings show the switches that the server keeps: one turned off comes back off when reopened. */
    @Test
    public void messageSwitchesComeBackAsSet() {
        TestServer.login();
        UserSettingActivity settings = LoginTest.settings();
        TestServer.tap(settings.findViewById(R.id.mLayoutNewsSet));
        Intent open = shadowOf(settings).getNextStartedActivity();
        New_User_Set_MessageActivity messages = Robolectric.buildActivity(New_User_Set_MessageActivity.class, open).setup().get();
        Steps.waitShows(messages, "通知消息");
        TestServer.settle(); // the screen saves the switches it turns on as it opens
        ToggleButton notification = (ToggleButton) messages.findViewById(R.id.toggleButton_message_notification);
        assertTrue(notification.isChecked());
        // the fixed kinds' switches save nothing, so none shows
        for (int id : new int[] {R.id.toggleButton_system_message, R.id.toggleButton_activity_message, R.id.toggleButton_ransaction_ltogistics_message,
                R.id.toggleButton_fun_revenue_message, R.id.toggleButton_fun_activity_message, R.id.toggleButton_community_assistant_message,
                R.id.toggleButton_add_attention_message, R.id.toggleButton_comment_message, R.id.toggleButton_Like_and_share_message}) {
            assertFalse(messages.findViewById(id).isShown());
        }
        TestServer.tap(notification);
        TestServer.settle();
        // and one of the server's other kinds, listed under them
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.message_list);
        TestServer.tap(list.getChildAt(0).findViewById(R.id.toggleButton_message_notification));
        TestServer.settle();
        New_User_Set_MessageActivity again = Robolectric.buildActivity(New_User_Set_MessageActivity.class, open).setup().get();
        Steps.waitShows(again, "交易物流消息");
        assertFalse(((ToggleButton) again.findViewById(R.id.toggleButton_message_notification)).isChecked());
        list = (RecyclerView) again.findViewById(R.id.message_list);
        assertFalse(((ToggleButton) list.getChildAt(0).findViewById(R.id.toggleButton_message_notification)).isChecked());
    }
}
