package com.syvatia.shop2.activity.syvatiaUi.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.ChooseCountriesRegionsActivity;
import com.syvatia.shop2.activity.cn.LoginActivity;
import com.syvatia.shop2.activity.cn.Member_Login_Activity;
import com.syvatia.shop2.activity.cn.PresellRuleActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.UserSettingActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.InvitersArroundActivity;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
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

/** Register and log in from the home tab's cart button or the live tab's red packet, which ask a guest to log in first. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static ShopServer server;

    @BeforeClass
    public static void server() {
        server = TestServer.start();
    }

    /** A new phone registers by SMS code with an inviter picked from the recommended ones, and is logged in bound to that inviter. */
    @Test
    public void registerBySmsCodeWithInviter() {
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return theme.findViewById(R.id.cart_img) != null;
            }
        });
        TestServer.tap(theme.findViewById(R.id.cart_img));
        // the one-click login starts 300 ms later; its SDK stand-in finds no SIM card, so the phone screen opens
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent phoneIntent = shadowOf(theme).getNextStartedActivity();
        assertEquals(LoginAndRegisteredActivity.class.getName(), phoneIntent.getComponent().getClassName());
        LoginAndRegisteredActivity phoneScreen = Robolectric.buildActivity(LoginAndRegisteredActivity.class, phoneIntent).setup().get();
        phoneScreen.phoneEditText.setText("13900000077");
        TestServer.tap(phoneScreen.findViewById(R.id.loginAndRegisteredNext));
        final LoginAndRegisteredActivity shown = phoneScreen;
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(shown).peekNextStartedActivity() != null;
            }
        });

        LoginAllActivity codeScreen = Robolectric.buildActivity(LoginAllActivity.class,
                shadowOf(phoneScreen).getNextStartedActivity()).setup().get();
        // its resend button reads before the countdown's first second
        assertEquals("获取验证码", codeScreen.obtainCodeText.getText().toString());
        assertFalse(codeScreen.loginVerificationCode.findViewById(R.id.toObtain).isShown()); // and is the only one: the invite row's sends nothing here
        codeScreen.loginEditText.setText(server.smsCode("13900000077"));
        // the inviter is picked from the recommended ones, the newest member first
        TestServer.tap(codeScreen.recommendPersonText);
        final InvitersArroundActivity inviters = Robolectric.buildActivity(InvitersArroundActivity.class,
                shadowOf(codeScreen).getNextStartedActivity()).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return inviters.findViewById(R.id.tv_inviter_item_select) != null;
            }
        });
        TestServer.tap(inviters.findViewById(R.id.tv_inviter_item_select));
        assertEquals("880002", codeScreen.inviteCodeEditText.getText().toString());
        TestServer.tap(codeScreen.findViewById(R.id.loginAndRegisteredNext));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.confirmInviteConfirmText) != null;
            }
        });
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("138****0002", ((TextView) confirm.findViewById(R.id.confirmInvitePhoneText)).getText().toString());
        TestServer.tap(confirm.findViewById(R.id.confirmInviteConfirmText));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return UserPreferences.isLoggedIn();
            }
        });
        assertEquals("13900000077", UserPreferences.getUserAccount());
        assertEquals(880002, UserPreferences.getParentUserSn());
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
        TestServer.tap(phoneScreen.findViewById(R.id.passwordText));
        ShadowLooper.idleMainLooper();
        TestServer.tap(phoneScreen.findViewById(R.id.weChatText));
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();

        View next = phoneScreen.findViewById(R.id.loginAndRegisteredNext);
        phoneScreen.phoneEditText.setText("1380000000");
        assertFalse(next.isClickable());
        phoneScreen.phoneEditText.setText("13900000088");
        assertTrue(next.isClickable());
        TestServer.tap(next);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "手机号尚未注册，请使用其他方式登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(phoneScreen).getNextStartedActivity());

        phoneScreen.phoneEditText.setText("13800000001");
        TestServer.tap(next);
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
        TestServer.tap(login);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(UserPreferences.isLoggedIn());
        assertFalse(passwordScreen.findViewById(R.id.toObtain).isShown()); // no code countdown or resend under the password
        assertFalse(passwordScreen.findViewById(R.id.weChatText).isShown()); // nor the other log-in ways, which this screen doesn't take
        assertFalse(passwordScreen.findViewById(R.id.phoneText).isShown());
    }

    /**
     * A guest on the live tab is asked to log in by its 关注 page and offered the new user's red packet; its button opens the login screen, where WeChat
     * is not installed, 注册账号 leads through the agreement's 同意 to registering, +86 picks another country code, and the seed
     * user logs in with the password.
     */
    @Test
    public void guestLogsInFromTheLiveTabRedPacket() {
        ActivityController<ThemeActivity> home = Robolectric.buildActivity(ThemeActivity.class).setup();
        try {
            final ThemeActivity theme = home.get();
            TestServer.closePopup(theme);
            final LoginActivity login = loginScreen(theme);
            // the tab's 关注 page is for a user: a guest's tap on it asks her to log in
            com.syvatia.shop2.activity.cn.ProductTest.click(theme.getWindow().getDecorView(), "关注");
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            assertEquals(LoginAndRegisteredActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
            TestServer.tap(login.findViewById(R.id.weChatText));
            assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
            // 注册账号 shows the privacy agreement, whose 同意 leads on to the registration screen
            TestServer.tap(login.findViewById(R.id.new_user_registration));
            Intent agreement = shadowOf(login).getNextStartedActivityForResult().intent;
            PresellRuleActivity rules = Robolectric.buildActivity(PresellRuleActivity.class, agreement).setup().get();
            TestServer.tap(rules.findViewById(R.id.mBtnYes));
            shadowOf(login).receiveResult(agreement, shadowOf(rules).getResultCode(), null);
            assertEquals("2", shadowOf(login).getNextStartedActivity().getStringExtra("LoginLogo"));
            // +86 opens the countries, where one tap on a row picks its code
            TestServer.tap(login.findViewById(R.id.countries_textView));
            ChooseCountriesRegionsActivity countries = Robolectric.buildActivity(ChooseCountriesRegionsActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
            final android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) countries.findViewById(R.id.recyclerView);
            TestServer.waitFor(() -> {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return rows.getChildCount() > 0;
            });
            for (int i = 0; i < rows.getChildCount(); i++) { // a letter's row and a country's row each show their one line, no blank one
                android.view.ViewGroup row = (android.view.ViewGroup) rows.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    assertTrue(((TextView) row.getChildAt(j)).length() > 0);
                }
            }
            for (int i = 0; !countries.isFinishing() && i < rows.getChildCount(); i++) {
                if (TestServer.shows(rows.getChildAt(i), "中国香港")) {
                    TestServer.tap(rows.getChildAt(i));
                    assertTrue(countries.isFinishing());
                }
            }
            assertEquals("+852", ((TextView) login.findViewById(R.id.countries_textView)).getText().toString());
            login.phoneInput.setText("13800000001");
            login.passwordInput.setText("12345");
            assertFalse(login.loginButton.isClickable());
            // greyed, 登录 still reads in white on its grey
            int grey = ((android.graphics.drawable.GradientDrawable) login.loginButton.getBackground()).getColor().getDefaultColor();
            assertTrue(android.graphics.Color.luminance(login.loginButton.getCurrentTextColor()) - android.graphics.Color.luminance(grey) > 0.5f);
            login.passwordInput.setText("123456");
            TestServer.tap(login.loginButton);
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                    return UserPreferences.isLoggedIn() && login.isFinishing();
                }
            });
            assertEquals("13800000001", UserPreferences.getUserAccount());
        } finally {
            // the tabs reload for the user: closed once that is done, so that it hears no later test's events
            TestServer.settle();
            home.close();
        }
    }

    /** The login screen that the live tab's new-user red packet opens for a guest on the theme's tabs (frames paused). */
    static LoginActivity loginScreen(ThemeActivity theme) {
        // the live tab's hearts float up without end: frames then run only as the test moves the clock on
        ShadowChoreographer.setPaused(true);
        TestServer.tap(theme.findViewById(R.id.theme_cartLayout));
        // the packet is offered eight seconds after the tab has asked for it
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.live_packet_btn) != null
                        && dialog.findViewById(R.id.live_packet_btn).getWidth() > 0;
            }
        });
        Dialog packet = ShadowDialog.getLatestDialog();
        assertEquals("15", ((TextView) packet.findViewById(R.id.live_packet_text)).getText().toString());
        assertFalse(packet.findViewById(R.id.live_couponLayout).isShown() || packet.findViewById(R.id.live_moneyLayout).isShown()); // no blank reward boxes
        TestServer.tap(packet.findViewById(R.id.live_packet_btn));
        assertFalse(packet.isShowing());
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // its first frame comes as the clock moves on
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return login;
    }

    /** The settings that the personal tab's user row opens, for the logged-in user. */
    public static UserSettingActivity settings() {
        return settings(Robolectric.buildActivity(ThemeActivity.class).setup().get());
    }

    static UserSettingActivity settings(ThemeActivity theme) {
        TestServer.closePopup(theme);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        ShadowLooper.idleMainLooper();
        TestServer.tap(theme.findViewById(R.id.personal_user_relativeLayout));
        return Robolectric.buildActivity(UserSettingActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
    }

    /**
     * Log out from the settings that the personal tab's user row opens: the server ends the session, the app forgets
     * the user, and back on 我的 a guest is offered 登录/注册 there, which logs the user in again.
     */
    @Test
    public void logOut() {
        TestServer.login();
        ActivityController<ThemeActivity> home = Robolectric.buildActivity(ThemeActivity.class).setup();
        try {
            final ThemeActivity theme = home.get();
            final View tabs = theme.getWindow().getDecorView();
            UserSettingActivity settings = settings(theme);
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return TestServer.shows(tabs, "小明") && TestServer.shows(tabs, "880001");
                }
            });
            TestServer.tap(settings.findViewById(R.id.mBtnOut));
            TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return !UserPreferences.isLoggedIn();
                }
            });
            assertEquals("-1", UserPreferences.getUserId());
            assertEquals("", UserPreferences.getLongToken());
            TestServer.tap(settings.findViewById(R.id.mBackView));
            TestServer.settle();
            assertTrue(theme.findViewById(R.id.personal_is_login_textView).isShown());
            assertFalse(TestServer.shows(tabs, "小明"));
            assertFalse(TestServer.shows(tabs, "880001"));

            LoginAllActivity password = passwordScreenFrom(theme);
            password.loginEditText.setText("123456");
            TestServer.tap(password.findViewById(R.id.loginAndRegisteredNext));
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return TestServer.shows(tabs, "小明") && TestServer.shows(tabs, "880001");
                }
            });
            assertFalse(theme.findViewById(R.id.personal_is_login_textView).isShown());
        } finally {
            TestServer.settle();
            home.close();
        }
    }

    /** The older member login screen logs the seed user in with the password, keeps the phone for next time and opens the home. */
    @Test
    public void memberLoginScreenLogsIn() {
        final Member_Login_Activity login = Robolectric.buildActivity(Member_Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        TestServer.tap(login.findViewById(R.id.login_button));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        assertEquals(ThemeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserPreferences.isLoggedIn());
        assertEquals("13800000001", UserPreferences.getUserAccount());
        Member_Login_Activity again = Robolectric.buildActivity(Member_Login_Activity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.login_name)).getText().toString());
    }

    /** The personal tab's 登录/注册, then 密码登录 for the seed user's phone number: the password screen it opens. */
    static LoginAllActivity passwordScreenFrom(ThemeActivity theme) {
        TestServer.tap(theme.findViewById(R.id.personal_is_login_textView));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        final LoginAndRegisteredActivity phone = Robolectric.buildActivity(LoginAndRegisteredActivity.class,
                shadowOf(theme).getNextStartedActivity()).setup().get();
        TestServer.tap(phone.findViewById(R.id.passwordText)); // 密码登录
        ShadowLooper.idleMainLooper();
        phone.phoneEditText.setText("13800000001");
        TestServer.tap(phone.findViewById(R.id.loginAndRegisteredNext));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(phone).peekNextStartedActivity() != null;
            }
        });
        return Robolectric.buildActivity(LoginAllActivity.class, shadowOf(phone).getNextStartedActivity()).setup().get();
    }
}
