package com.syvatia.shop2.activity.syvatiaUi.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.ForgotPasswordActivity;
import com.syvatia.shop2.activity.cn.LoginActivity;
import com.syvatia.shop2.activity.cn.Password_Handling_New_Activity;
import com.syvatia.shop2.activity.cn.User_Set_Account_SecurityActivity;
import com.syvatia.shop2.activity.cn.User_Set_Login_PsActivity;
import com.syvatia.shop2.activity.cn.User_Set_PayPassword_Security_EditActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.UserSettingActivity;
import com.syvatia.shop2.utils.syvatiaUtils.OneClickLoginManager;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password from the password login screen, then change it back under account security, from the personal tab's settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static ShopServer server;

    @BeforeClass
    public static void server() {
        server = TestServer.start();
    }

    /** The seed user resets a forgotten password by SMS code, logs in with it, changes it back to 123456 and resets it there. */
    @Test
    public void forgotThenChangeBack() {
        // the personal tab's 登录: the one-click login's SDK stand-in finds no SIM card, so the phone screen opens
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        ShadowLooper.idleMainLooper();
        final LoginAllActivity login = LoginTest.passwordScreenFrom(theme);
        TestServer.tap(login.findViewById(R.id.loginAndForgotPassword));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        final ForgotSetPasswordActivity forgot = Robolectric.buildActivity(ForgotSetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        forgot.codeEdit.setText(server.smsCode("13800000001"));
        forgot.passwordEdit.setText("abc12345");
        TestServer.tap(forgot.findViewById(R.id.loginAndRegisteredNext));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return forgot.isFinishing();
            }
        });

        LoginAllActivity again = passwordScreen();
        again.loginEditText.setText("abc12345");
        TestServer.tap(again.findViewById(R.id.loginAndRegisteredNext));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return UserPreferences.isLoggedIn();
            }
        });

        final UserSettingActivity settings = LoginTest.settings();
        // the password row opens account security once the server has told that the user has a password
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return settings.passwordStatus != null;
            }
        });
        TestServer.tap(settings.findViewById(R.id.mLayoutPassword));
        User_Set_Account_SecurityActivity security = Robolectric.buildActivity(User_Set_Account_SecurityActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // 支付密码: the old pay password and the new one twice are masked as typed
        TestServer.tap(security.findViewById(R.id.user_set_pay_passwordLayout));
        User_Set_PayPassword_Security_EditActivity pay = Robolectric.buildActivity(User_Set_PayPassword_Security_EditActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        for (int id : new int[] {R.id.user_password1, R.id.user_password2, R.id.user_password3}) {
            assertTrue(((EditText) pay.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        TestServer.tap(security.findViewById(R.id.user_set_account_passwordLayout));
        final User_Set_Login_PsActivity change = Robolectric.buildActivity(User_Set_Login_PsActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) change.findViewById(R.id.user_loginps1)).setText("abc12345");
        ((android.widget.EditText) change.findViewById(R.id.user_loginps2)).setText("123456");
        ((android.widget.EditText) change.findViewById(R.id.user_loginps3)).setText("123456");
        TestServer.tap(change.findViewById(R.id.user_login_button));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return change.isFinishing();
            }
        });
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // 忘记原密码 there resets it by SMS code, and signs the user out to the home and the personal tab's login
        TestServer.tap(security.findViewById(R.id.user_set_account_passwordLayout));
        User_Set_Login_PsActivity forgotOld = Robolectric.buildActivity(User_Set_Login_PsActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        TestServer.tap(forgotOld.findViewById(R.id.user_loginps_button));
        final Password_Handling_New_Activity reset = Robolectric.buildActivity(Password_Handling_New_Activity.class,
                shadowOf(forgotOld).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.userNameEt)).setText("13800000001");
        TestServer.tap(reset.findViewById(R.id.captchaGetBtn));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("获取验证码成功");
            }
        });
        ((EditText) reset.findViewById(R.id.captchaEt)).setText(server.smsCode("13800000001"));
        ((EditText) reset.findViewById(R.id.psdEt)).setText("123456");
        ((EditText) reset.findViewById(R.id.confirmEt)).setText("123456");
        // the new password and its repeat are masked, as on the change screen
        for (int id : new int[] {R.id.psdEt, R.id.confirmEt}) {
            assertTrue(((EditText) reset.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        TestServer.tap(reset.findViewById(R.id.commitBtn));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reset.isFinishing();
            }
        });
        assertFalse(UserPreferences.isLoggedIn());
        assertEquals(ThemeActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(LoginAndRegisteredActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    /** Reset needs a 6-16 character password and the code that was sent: a wrong code is refused and the password stays. */
    @Test
    public void forgotRefusesWrongCode() {
        ForgotSetPasswordActivity forgot = forgotScreen();
        View save = forgot.findViewById(R.id.loginAndRegisteredNext);
        forgot.codeEdit.setText("000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        forgot.passwordEdit.setText("abc12");
        assertFalse(save.isClickable());
        forgot.passwordEdit.setText("abc12345");
        assertTrue(save.isClickable());
        TestServer.tap(save);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(forgot.isFinishing());
        // the old password still logs in
        TestServer.login();
    }

    /** The reset screen's 保存 waits for a code and a password, and the first tap on the eye shows the typed password. */
    @Test
    public void forgotSaveWaitsForInputAndEyeShowsPassword() {
        ForgotSetPasswordActivity forgot = forgotScreen();
        assertFalse(forgot.findViewById(R.id.loginAndRegisteredNext).isClickable());
        forgot.passwordEdit.setText("abc12345");
        TestServer.tap(forgot.showPasswordButton);
        assertTrue(forgot.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    /** 忘记密码 on the live tab's login screen: the label that reads 验证码 stands over the code field, 新密码 over the new password's. */
    @Test
    public void forgotFromTheLoginScreenLabelsItsFields() {
        ActivityController<ThemeActivity> home = Robolectric.buildActivity(ThemeActivity.class).setup();
        try {
            TestServer.closePopup(home.get());
            LoginActivity login = LoginTest.loginScreen(home.get());
            TestServer.tap(login.findViewById(R.id.forgot_password));
            ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            assertEquals("验证码", forgot.phonePasswordText.getText().toString());
            assertTrue(login.findViewById(R.id.weChatText).isShown()); // the login screen's 微信登录, which the forgot screen doesn't take
            assertFalse(forgot.findViewById(R.id.weChatText).isShown());
            // top to bottom: 验证码, its field, 新密码, the password field
            View[] order = {forgot.phonePasswordText, forgot.codeContainer, forgot.newPasswordText, forgot.passwordContainer};
            for (int i = 1; i < order.length; i++) {
                assertTrue(order[i] + " under " + order[i - 1], top(order[i]) >= top(order[i - 1]) + order[i - 1].getHeight());
            }
        } finally {
            TestServer.settle();
            home.close();
        }
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The reset screen as 忘记密码 on the password login screen opens it. */
    private static ForgotSetPasswordActivity forgotScreen() {
        final LoginAllActivity login = passwordScreen();
        TestServer.tap(login.findViewById(R.id.loginAndForgotPassword));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        ForgotSetPasswordActivity forgot = Robolectric.buildActivity(ForgotSetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        return forgot;
    }

    /** The password login screen as the phone screen opens it for the seed user, after the one-click login was set up. */
    private static LoginAllActivity passwordScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAllActivity.class);
        intent.putExtra("loginType", 2);
        intent.putExtra("loginAllType", 0);
        intent.putExtra("loginAllLoginPhone", "13800000001");
        intent.putExtra("countryCode", "86");
        intent.putExtra("isReferees", 0);
        intent.putExtra("isIfNewUser", "0");
        LoginAllActivity screen = Robolectric.buildActivity(LoginAllActivity.class, intent).setup().get();
        OneClickLoginManager.getInstance().init(screen);
        return screen;
    }
}
