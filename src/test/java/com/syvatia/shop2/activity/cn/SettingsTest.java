package com.syvatia.shop2.activity.cn;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static Intent mineTabEntry(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_layout).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Feedback needs an opinion and a contact of five characters or more before it is sent. */
    @Test
    public void feedbackRules() {
        TestServer.login();
        final User_Set_FeedbackActivity feedback = Robolectric.buildActivity(User_Set_FeedbackActivity.class,
                mineTabEntry(R.id.OpinionLayout)).setup().get();
        EditText opinion = (EditText) feedback.findViewById(R.id.user_set_feedback_edit_opinion);
        EditText contact = (EditText) feedback.findViewById(R.id.user_set_feedback_edit_);
        feedback.findViewById(R.id.user_set_feedback_send).performClick();
        assertEquals("您还没输入意见哦", ShadowToast.getTextOfLatestToast());
        opinion.setText("希望多些进口零食");
        assertEquals("8/500字", ((TextView) feedback.findViewById(R.id.user_set_feedback_number)).getText().toString());
        contact.setText("1380");
        feedback.findViewById(R.id.user_set_feedback_send).performClick();
        assertEquals("留下您的联系方式吧", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        contact.setText("13800000001");
        feedback.findViewById(R.id.user_set_feedback_send).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        assertEquals("感谢您宝贵的意见", ShadowToast.getTextOfLatestToast());
    }

    /** The daily sign-in signs once: the points come in, and the button then reads signed and does nothing. */
    @Test
    public void signInOncePerDay() {
        TestServer.login();
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, mineTabEntry(R.id.mysign_text)).setup().get();
        final TextView button = (TextView) signIn.findViewById(R.id.not_sign_in);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return signIn.hasSign != null;
            }
        });
        assertEquals("签到", button.getText().toString());
        int points = Integer.parseInt(((TextView) signIn.findViewById(R.id.signMoney)).getText().toString());
        button.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("获得10亲豆", ((TextView) done.findViewById(R.id.sign_in_dialog_points)).getText().toString());
        done.findViewById(R.id.sign_in_dialog_go_ImageView).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已签到".contentEquals(button.getText());
            }
        });
        assertEquals(String.valueOf(points + 10), ((TextView) signIn.findViewById(R.id.signMoney)).getText().toString());
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertSame(done, ShadowDialog.getLatestDialog());
    }
}
