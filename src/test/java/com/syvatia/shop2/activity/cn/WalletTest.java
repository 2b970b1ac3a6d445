package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static Intent next(final Activity from) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    private static void waitShows(final Activity screen, final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(screen.getWindow().getDecorView(), text);
            }
        });
    }

    /** Top-up, opened as the home tab's float button opens it: a pay password first, then an order that waits for payment. */
    @Test
    public void topUpWaitsForPaymentAfterPayPassword() {
        TestServer.login();
        ActivityController<MyMoneyBag_NewTopup_Activity> topUpScreen = Robolectric.buildActivity(MyMoneyBag_NewTopup_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMoneyBag_NewTopup_Activity.class)).setup();
        final MyMoneyBag_NewTopup_Activity topUp = topUpScreen.get();
        waitShows(topUp, "送10.00元, 可得110.00余额");
        String balance = ((TextView) topUp.findViewById(R.id.balance_money1)).getText().toString();

        topUp.findViewById(R.id.commitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        final MyMoney_Ps_Activity password = Robolectric.buildActivity(MyMoney_Ps_Activity.class, next(topUp)).setup().get();
        ((EditText) password.findViewById(R.id.money_password1)).setText("135790");
        ((EditText) password.findViewById(R.id.money_password2)).setText("135790");
        password.findViewById(R.id.moneyps_button).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return password.isFinishing();
            }
        });
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());

        topUpScreen.pause().resume();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return topUp.hasPayPassword;
            }
        });
        topUp.findViewById(R.id.commitBtn).performClick();
        Intent pay = next(topUp);
        assertEquals(Orders_management_PayKindActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("100.00", pay.getStringExtra("PAYPAYIDMONEYA"));
        assertEquals("10.00", pay.getStringExtra("PAYPAYIDMONEY"));
        assertNotNull(pay.getStringExtra("PAYPAYID"));

        topUp.findViewById(R.id.balance_money1).performClick();
        MyWalletProperty_Activity wallet = Robolectric.buildActivity(MyWalletProperty_Activity.class, next(topUp)).setup().get();
        waitShows(wallet, "张");
        assertEquals(balance, ((TextView) wallet.findViewById(R.id.property_money)).getText().toString());
    }

    /** The pay password rules refuse weak or mistyped passwords before asking the server; the server refuses a wrong old one. */
    @Test
    public void payPasswordRules() {
        TestServer.login();
        MyMoney_Ps_Activity password = Robolectric.buildActivity(MyMoney_Ps_Activity.class).setup().get();
        String[][] cases = {{"13579", "13579", "请输入6位支付密码"}, {"135790", "135791", "两次输入密码不一致,请重新输入"},
                {"777777", "777777", "请勿设置六位重复密码"}, {"456789", "456789", "请勿设置连续密码"}};
        for (String[] c : cases) {
            ((EditText) password.findViewById(R.id.money_password1)).setText(c[0]);
            ((EditText) password.findViewById(R.id.money_password2)).setText(c[1]);
            password.findViewById(R.id.moneyps_button).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(password.isFinishing());

        final User_Set_PayPassword_Security_EditActivity change = Robolectric.buildActivity(User_Set_PayPassword_Security_EditActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.user_password1)).setText("000000");
        ((EditText) change.findViewById(R.id.user_password2)).setText("246810");
        ((EditText) change.findViewById(R.id.user_password3)).setText("246810");
        change.findViewById(R.id.user_button).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "原支付密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(change.isFinishing());
    }

    /** The "other amount" entry takes a typed amount and previews the gift the server works out for it. */
    @Test
    public void otherAmountPreview() {
        TestServer.login();
        final MyMoneyBag_NewTopup_Activity topUp = Robolectric.buildActivity(MyMoneyBag_NewTopup_Activity.class).setup().get();
        waitShows(topUp, "送10.00元, 可得110.00余额");
        GridView tiers = (GridView) topUp.findViewById(R.id.topup_gridview);
        int other = tiers.getAdapter().getCount() - 1;
        tiers.performItemClick(tiers.getAdapter().getView(other, null, tiers), other, other);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return topUp.findViewById(R.id.topup_layout2).getVisibility() == View.VISIBLE;
            }
        });
        EditText amount = (EditText) topUp.findViewById(R.id.topup_et1);
        amount.setText("250");
        waitShows(topUp, "送30.00元,可得280.00元余额");
        amount.setText("");
        assertEquals("", ((TextView) topUp.findViewById(R.id.topup_moneytv1)).getText().toString());
    }
}
