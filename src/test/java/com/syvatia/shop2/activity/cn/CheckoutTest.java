package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.MyCashSelectActivity;
import com.syvatia.shop2.fragment.cn.CartTest;
import com.syvatia.shop2.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Runs what the last click left queued: a bound button takes no other click until then, in later tests too. */
    @After
    public void letClicksThrough() {
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the next screen the app starts of that class, passing over others. */
    static Intent started(final Class<?> screen) {
        final Intent[] found = new Intent[1];
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                        found[0] = next;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    static void waitShows(final View root, final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(root, text);
            }
        });
    }

    static String tap(View button) {
        final int toasts = ShadowToast.shownToastCount();
        button.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Puts one spec of the goods in the cart, selects that line alone in the cart tab and settles it: the order confirmation. */
    static My_orderActivity settle(String goodsId, String goodsName, int number) {
        TestServer.login();
        ProductTest.addToCart(goodsId, 0, number);
        View cart = CartTest.cartTab(goodsName);
        CartTest.row(cart, goodsName, 1).findViewById(R.id.detail_check_box_image).performClick();
        cart.findViewById(R.id.total_btn).performClick();
        return Robolectric.buildActivity(My_orderActivity.class, started(My_orderActivity.class)).setup().get();
    }

    /** Places the confirmed order and taps pay on the pay screen with its preselected kind: the pay screen. */
    static MyOrderpayActivity placeAndPay(My_orderActivity confirm) {
        confirm.findViewById(R.id.order_place_button).performClick();
        MyOrderpayActivity pay = Robolectric.buildActivity(MyOrderpayActivity.class, started(MyOrderpayActivity.class)).setup().get();
        waitShows(pay.getWindow().getDecorView(), "微信");
        assertEquals("支付未完成，订单仍待付款", tap(pay.findViewById(R.id.order_payBtn)));
        return pay;
    }

    /**
     * J9: the cart's settle button leads to the order confirmation with the address and the total, placing the order
     * leads to the pay screen, and paying there leaves the order unpaid: the pay screen says so.
     */
    @Test
    public void cartSettlesIntoUnpaidOrder() {
        My_orderActivity confirm = settle("1005", "禾田海苔脆", 3);
        waitShows(confirm.findViewById(R.id.all_total_amount_all), "¥89.70");
        waitShows(confirm.findViewById(R.id.order_address_value), "世纪大道 1 号");
        placeAndPay(confirm);
        assertEquals(1, TestServer.start().markPaid(MyOrderpayActivity.lastPayOrderId));
    }

    /** WeChat's answer that a payment was made opens the order list on the orders waiting for delivery. */
    @Test
    public void weChatPaidAnswerOpensOrdersToShip() {
        placeAndPay(settle("1001", "清泉保湿面霜", 1));
        WXAPIFactory.setPaidForTest(true);
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertEquals("支付成功", ((TextView) answer.findViewById(R.id.weixin_result)).getText().toString());
        assertEquals(3, started(Orders_Management_NewActivity.class).getIntExtra("sign", 0));
    }

    /** Cross-border goods carry import duty, and their order is not placed without the buyer's ID number. */
    @Test
    public void crossBorderOrderNeedsIdentity() {
        My_orderActivity confirm = settle("1006", "婴儿纯棉浴巾", 1);
        waitShows(confirm.findViewById(R.id.taxTv), "¥5.37");
        waitShows(confirm.findViewById(R.id.all_total_amount_all), "¥72.37");
        assertEquals("请填写身份证号码", tap(confirm.findViewById(R.id.order_place_button)));

        confirm.findViewById(R.id.identityTvLayout).performClick();
        IdentityCompileActivity identity = Robolectric.buildActivity(IdentityCompileActivity.class, started(IdentityCompileActivity.class)).setup().get();
        ((CheckBox) identity.findViewById(R.id.agreeCheck)).setChecked(true);
        ((EditText) identity.findViewById(R.id.userNameEt)).setText("小明");
        ((EditText) identity.findViewById(R.id.idEt)).setText("11010119900101123");
        assertEquals("填写的身份证号码不正确", tap(identity.findViewById(R.id.affirmTv)));
    }

    /**
     * The confirmation applies the best coupon the user holds (taken from the goods' details), and choosing not to
     * use it in the coupon list brings the total back.
     */
    @Test
    public void couponChoiceChangesTotal() {
        TestServer.login();
        final ProductActivity product = ProductTest.details("1008");
        waitShows(product.findViewById(R.id.couponLayout), "平台满99减10");
        ListView coupons = (ListView) product.findViewById(R.id.my_product_coupon_list);
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        GetCouponsActivity take = Robolectric.buildActivity(GetCouponsActivity.class, started(GetCouponsActivity.class)).setup().get();
        waitShows(take.getWindow().getDecorView(), "平台满99减10");
        View row = ProductTest.find(take.getWindow().getDecorView(), "平台满99减10");
        while (row.findViewById(R.id.itemCouponsUseThe) == null) {
            row = (View) row.getParent();
        }
        if ("立即领取".equals(((TextView) row.findViewById(R.id.itemCouponsUseThe)).getText().toString())) {
            assertEquals("优惠券领取成功", tap(row.findViewById(R.id.itemCouponsUseThe)));
        }

        final View root = settle("1008", "纯棉短袖T恤", 3).getWindow().getDecorView();
        final View total = root.findViewById(R.id.all_total_amount_all);
        waitShows(total, "¥137.00");
        root.findViewById(R.id.order_preferential_volume_layout).performClick();
        MyCashSelectActivity choice = Robolectric.buildActivity(
                MyCashSelectActivity.class, started(MyCashSelectActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) choice.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the list lays out its rows
        list.getChildAt(0).performClick();
        waitShows(total, "¥147.00");
    }
}
