package com.syvatia.shop2.fragment.syvatiaFragment;

import android.content.Intent;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.login.LoginAllActivity;
import com.syvatia.shop2.utils.syvatiaUtils.OneClickLoginManager;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberProbeTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    static void loginVip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAllActivity.class);
        intent.putExtra("loginType", 2);
        intent.putExtra("loginAllLoginPhone", "13800000002");
        intent.putExtra("countryCode", "86");
        LoginAllActivity screen = Robolectric.buildActivity(LoginAllActivity.class, intent).setup().get();
        OneClickLoginManager.getInstance().init(screen);
        screen.loginEditText.setText("123456");
        screen.findViewById(R.id.loginAndRegisteredNext).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return UserPreferences.isUserLoading();
            }
        });
    }

    @Test
    public void vip() {
        loginVip();
        System.out.println("VIP? " + UserPreferences.isVip());
        final ThemeActivity theme = CommunityTest.funTab();
        theme.findViewById(R.id.theme_memberLayout).performClick();
        boolean ok = true;
        try { CommunityTest.waitShows(theme.getWindow().getDecorView(), "商学院"); } catch (Throwable t) { ok = false; }
        System.out.println("W " + ok);
        FunProbeTest.dump(theme.findViewById(R.id.theme_frameLayout), "");
        FunProbeTest.find(theme.getWindow().getDecorView(), R.id.ll_vip_school).performClick();
        Intent next = shadowOf(theme).getNextStartedActivity();
        System.out.println("NEXT " + next);
        final com.syvatia.shop2.activity.syvatiaUi.vip.CommercialCollegeActivity college = Robolectric.buildActivity(com.syvatia.shop2.activity.syvatiaUi.vip.CommercialCollegeActivity.class, next).setup().get();
        try { CommunityTest.waitShows(college.getWindow().getDecorView(), "三步开始分享赚钱"); } catch (Throwable t) { System.out.println("TIMEOUT college"); }
        FunProbeTest.dump(college.getWindow().getDecorView(), "");
    }
}
