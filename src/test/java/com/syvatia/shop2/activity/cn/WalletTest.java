package com.syvatia.shop2.activity.cn;

import android.webkit.WebView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** What the personal tab's 余额 showed when walletPage last opened the wallet from it. */
    private static String tabBalance;

    /** The wallet page that the personal tab's 账户余额 opens, as the server sends it to the web view. */
    private static String walletPage() throws Exception {
        final ThemeActivity home = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(home);
        TestServer.tap(home.findViewById(R.id.theme_personalLayout));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView shown = (TextView) home.findViewById(R.id.personal_browsing_balance_textView);
                return shown != null && shown.getText().length() > 0;
            }
        });
        tabBalance = ((TextView) home.findViewById(R.id.personal_browsing_balance_textView)).getText().toString();
        TestServer.tap(home.findViewById(R.id.personal_browsing_balance_of));
        WebViewActivity wallet = Robolectric.buildActivity(WebViewActivity.class, CheckoutTest.started(WebViewActivity.class)).setup().get();
        // no buy button over the wallet: only a page that tells its buy status shows it
        assertFalse(wallet.findViewById(R.id.fbtn_buy_now).isShown());
        InputStream in = new URL(shadowOf((WebView) wallet.findViewById(R.id.wv_common_webview)).getLastLoadedUrl()).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    private static BigDecimal balance(String page) {
        Matcher m = Pattern.compile("钱包余额 ¥([0-9.]+)").matcher(page);
        assertTrue(page, m.find());
        return new BigDecimal(m.group(1));
    }

    /**
     * The personal tab's 账户余额 opens the wallet page with the balance; an order paid from the wallet at
     * check-out lowers it by the amount paid, on the page and in the tab's 余额, and the page lists that payment, not an
     * order paid otherwise.
     */
    @Test
    public void walletPageShowsWhatTheWalletPaid() throws Exception {
        TestServer.login();
        CheckoutTest.setPayPassword();
        CheckoutTest.topUp("500");
        String paidOtherwise = Steps.placeOrder("1005-1", 1);
        TestServer.start().markPaid(paidOtherwise);
        BigDecimal before = balance(walletPage());

        MyOrderpayActivity pay = CheckoutTest.payScreen(CheckoutTest.settle("1001", "清泉保湿面霜", 1));
        CheckoutTest.payFromWallet(pay);
        CheckoutTest.started(Orders_Management_NewActivity.class);
        String amount = pay.totalPayAmount;

        String after = walletPage();
        assertEquals(before.subtract(new BigDecimal(amount)), balance(after));
        // the tab's 余额 is the same balance, what the wallet can still pay and withdraw
        assertEquals(tabBalance + " / " + balance(after), 0, new BigDecimal(tabBalance).compareTo(balance(after)));
        assertTrue(after, after.contains(" 支付 ¥" + amount));
        assertFalse(after, after.contains("订单 " + paidOtherwise + " 支付"));
    }
}
