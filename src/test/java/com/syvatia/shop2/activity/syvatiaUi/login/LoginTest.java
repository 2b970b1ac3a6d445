package com.syvatia.shop2.activity.syvatiaUi.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.MainActivity;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J2: register and log in, from the cart button of the QC tab, which asks a guest to log in first. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static ShopServer server;

    @BeforeClass
    public static void server() {
        server = TestServer.start();
    }

    /** A new phone registers by SMS code with the seed user's invite code, and is logged in bound to that inviter. */
    @Test
    public void registerBySmsCodeWithInviter() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.message_layout).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.cart_img) != null;
            }
        });
        main.findViewById(R.id.cart_img).performClick();
        // the one-click login starts 300 ms later; its SDK stand-in finds no SIM card, so the phone screen opens
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent phoneIntent = shadowOf(main).getNextStartedActivity();
        LoginAndRegisteredActivity phoneScreen = Robolectric.buildActivity(LoginAndRegisteredActivity.class, phoneIntent).setup().get();
        phoneScreen.phoneEditText.setText("13900000077");
        phoneScreen.findViewById(R.id.loginAndRegisteredNext).performClick();
        final LoginAndRegisteredActivity shown = phoneScreen;
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(shown).peekNextStartedActivity() != null;
            }
        });

        LoginAllActivity codeScreen = Robolectric.buildActivity(LoginAllActivity.class,
                shadowOf(phoneScreen).getNextStartedActivity()).setup().get();
        codeScreen.loginEditText.setText(server.smsCode("13900000077"));
        codeScreen.inviteCodeEditText.setText("880001");
        codeScreen.findViewById(R.id.loginAndRegisteredNext).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.confirmInviteConfirmText) != null;
            }
        });
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("138****0001", ((TextView) confirm.findViewById(R.id.confirmInvitePhoneText)).getText().toString());
        confirm.findViewById(R.id.confirmInviteConfirmText).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return UserPreferences.isUserLoading();
            }
        });
        assertEquals("13900000077", UserPreferences.getUserAccount());
        assertEquals(880001, UserPreferences.getParentUserSn());
    }
}
