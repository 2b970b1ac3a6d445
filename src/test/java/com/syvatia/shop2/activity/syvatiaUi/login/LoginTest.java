package com.syvatia.shop2.activity.syvatiaUi.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.MainActivity;
import com.syvatia.shop2.activity.cn.User_SetActivity;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
        assertEquals(LoginAndRegisteredActivity.class.getName(), phoneIntent.getComponent().getClassName());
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

    /** The phone screen's length rule, WeChat without WeChat, an unknown phone and a wrong password are refused. */
    @Test
    public void passwordLoginRefusals() {
        // as the one-click login opens it when the SDK refuses, then switched to password login
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisteredActivity.class);
        intent.putExtra("loginType", 3);
        intent.putExtra("loginAllType", 1);
        intent.putExtra("code", "");
        final LoginAndRegisteredActivity phoneScreen = Robolectric.buildActivity(LoginAndRegisteredActivity.class, intent).setup().get();
        phoneScreen.findViewById(R.id.passwordText).performClick();
        ShadowLooper.idleMainLooper();
        phoneScreen.findViewById(R.id.weChatText).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();

        View next = phoneScreen.findViewById(R.id.loginAndRegisteredNext);
        phoneScreen.phoneEditText.setText("1380000000");
        assertFalse(next.isClickable());
        phoneScreen.phoneEditText.setText("13900000088");
        assertTrue(next.isClickable());
        next.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "手机号尚未注册，请使用其他方式登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(phoneScreen).getNextStartedActivity());

        phoneScreen.phoneEditText.setText("13800000001");
        next.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(phoneScreen).peekNextStartedActivity() != null;
            }
        });
        LoginAllActivity passwordScreen = Robolectric.buildActivity(LoginAllActivity.class,
                shadowOf(phoneScreen).getNextStartedActivity()).setup().get();
        View login = passwordScreen.findViewById(R.id.loginAndRegisteredNext);
        passwordScreen.loginEditText.setText("12345");
        assertFalse(login.isClickable());
        passwordScreen.loginEditText.setText("654321");
        login.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(UserPreferences.isUserLoading());
    }

    /** Log out from the settings of the mine tab: the server ends the session and the app forgets the user. */
    @Test
    public void logOut() {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_layout).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.edit_text).performClick();
        User_SetActivity settings = Robolectric.buildActivity(User_SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.user_set_btnSign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !UserPreferences.isUserLoading();
            }
        });
        assertEquals("-1", UserPreferences.getUserId());
        assertEquals("", UserPreferences.getLongToken());
    }
}
