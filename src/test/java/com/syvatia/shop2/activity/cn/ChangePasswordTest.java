/*
 * Checks the login-password change reached from account security, with the test server started
 * once for the class and a user logged in first. The change screen is built from the intent the
 * security screen started. The submit helper fills the old password, the new one and its repeat,
 * taps the button and returns the latest toast. Screen-side refusals can be read back at once,
 * while the server's refusal is waited for.
 */
package com.syvatia.shop2.activity.cn;

import android.widget.EditText;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of changing the login password under account security. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @BeforeClass
    public static void server() {
        // Login and every server call in the test need the shared server running, so it starts
        // before any test.
        TestServer.start();
    }

    /** Mismatched, short and non-alphanumeric new passwords are refused on the screen, a wrong old one by the server. */
    @Test
    public void refusals() {
        TestServer.login();
        User_Set_Account_SecurityActivity security = Robolectric.buildActivity(User_Set_Account_SecurityActivity.class).setup().get();
        assertEquals("13800000001", ((android.widget.TextView) security.findViewById(R.id.user_set_account_phone)).getText().toString());
        TestServer.tap(security.findViewById(R.id.user_set_account_passwordLayout));
        // Building from the intent the security screen started gives the change screen the same
        // extras the tap sent.
        User_Set_Login_PsActivity change = Robolectric.buildActivity(User_Set_Login_PsActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        // a tap on the old password shows the rule that the new one must keep
        TestServer.tap(change.findViewById(R.id.user_loginps1));
        assertTrue(TestServer.shows(change.findViewById(R.id.ps_tv), "请输入6-16位的数字和字母的组合密码"));

        assertEquals("两次密码不相同", submit(change, "123456", "abc12345", "abc12346"));
        assertEquals("密码长度至少6位", submit(change, "123456", "abc12", "abc12"));
        assertEquals("请输入6-16位的数字和字母的组合密码", submit(change, "123456", "abc_123", "abc_123"));
        // "654321" passes every screen check (six digits, matching repeat), so the refusal comes
        // from the server later; the helper's immediate return is not used here.
        submit(change, "654321", "abc12345", "abc12345");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "原密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused change leaves the screen open for another try.
        assertFalse(change.isFinishing());
    }

    /**
     * Returns the latest toast of the whole run, so a tap that shows none yields the text left by
     * an earlier step.
     */
    private static String submit(User_Set_Login_PsActivity change, String old, String password, String again) {
        ((EditText) change.findViewById(R.id.user_loginps1)).setText(old);
        ((EditText) change.findViewById(R.id.user_loginps2)).setText(password);
        ((EditText) change.findViewById(R.id.user_loginps3)).setText(again);
        TestServer.tap(change.findViewById(R.id.user_login_button));
        return ShadowToast.getTextOfLatestToast();
    }
}
