package com.syvatia.shop2.activity.cn;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.MyCashSelectActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.customview.cn.IdentityPhotoView;
import com.syvatia.shop2.fragment.cn.CartMainFragment;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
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
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        TestServer.tap(button);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Puts one spec of the goods in the cart from its details, opens the cart from there, selects that line alone
     * (with the lines of the other names) and settles it: the order confirmation.
     */
    static My_orderActivity settle(String goodsId, final String goodsName, int number, String... others) {
        TestServer.login();
        ProductActivity product = ProductTest.details(goodsId);
        assertEquals("已加入购物车", ProductTest.choose(ProductTest.skuDialog(product, R.id.buyBtn), 0, number));
        TestServer.tap(product.findViewById(R.id.cartBtn));
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, started(CartActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the cart page loads half a second after it shows
        View content = null;
        for (Fragment page : cart.getSupportFragmentManager().getFragments()) {
            content = page instanceof CartMainFragment ? page.getView() : content;
        }
        final RecyclerView rows = (RecyclerView) content.findViewById(R.id.recyclerView);
        waitShows(rows, goodsName);
        TestServer.settle(); // the cart's pages reload once more on opening: the choice is made on what they show last
        String[] names = java.util.Arrays.copyOf(others, others.length + 1);
        names[others.length] = goodsName;
        for (String name : names) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (TestServer.shows(rows.getChildAt(i), name)) {
                    TestServer.tap(rows.getChildAt(i + 1).findViewById(R.id.detail_check_box_image));
                    break;
                }
            }
        }
        TestServer.tap(content.findViewById(R.id.total_btn));
        return Robolectric.buildActivity(My_orderActivity.class, started(My_orderActivity.class)).setup().get();
    }

    /** Places the order once the confirmation shows it: the pay screen, once it lists the pay kinds. */
    static MyOrderpayActivity payScreen(final My_orderActivity confirm) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return confirm.findViewById(R.id.rootMainView).getVisibility() == View.VISIBLE;
            }
        });
        TestServer.tap(confirm.findViewById(R.id.order_place_button));
        MyOrderpayActivity pay = Robolectric.buildActivity(MyOrderpayActivity.class, started(MyOrderpayActivity.class)).setup().get();
        waitShows(pay.getWindow().getDecorView(), "微信");
        return pay;
    }

    /** Whether the orders of the pay number still wait for payment, as the pay screen asks the server. */
    static boolean unpaid(String payNumber) {
        return "SUCCESS".equals(Steps.api("order/v3/findPayStatus", "sourceId", payNumber).get("return_code").getAsString());
    }

    /** Adds money to the wallet: a top-up, paid by the payment service's notice. */
    static void topUp(String money) {
        JsonObject topUp = Steps.api("wallet/v41/createWalletItem", "money", money).getAsJsonObject("return_context");
        assertEquals(1, TestServer.start().markPaid(topUp.get("payId").getAsString()));
    }

    /** Sets the pay password as the account security's forgotten-password screen does, with the SMS code it sends. */
    static void setPayPassword() {
        final Password_Handling2_New_Activity screen = Robolectric.buildActivity(Password_Handling2_New_Activity.class).setup().get();
        final String phone = ImageLoaderApplication.getLoginPhone();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.start().smsCode(phone) != null;
            }
        });
        assertTrue(screen.findViewById(R.id.handling_tvphone).getBottom() <= screen.findViewById(R.id.captchaEt).getTop()); // the number the code goes to
        ((EditText) screen.findViewById(R.id.captchaEt)).setText(TestServer.start().smsCode(phone));
        ((EditText) screen.findViewById(R.id.psdEt)).setText("135790");
        ((EditText) screen.findViewById(R.id.confirmEt)).setText("135790");
        for (int id : new int[] {R.id.psdEt, R.id.confirmEt}) { // masked as typed
            assertTrue(((EditText) screen.findViewById(id)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        }
        TestServer.tap(screen.findViewById(R.id.commitBtn));
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** Chooses the wallet on the pay screen, taps pay and gives the wallet dialog, which asks for the SMS code. */
    static Dialog walletDialog(MyOrderpayActivity pay) {
        RecyclerView kinds = (RecyclerView) pay.findViewById(R.id.order_activity_pay_RecyclerView);
        View wallet = ProductTest.find(kinds, "钱包");
        while (wallet.getParent() != kinds) {
            wallet = (View) wallet.getParent();
        }
        TestServer.tap(wallet); // one tap on the row chooses it
        ShadowLooper.idleMainLooper();
        assertTrue(wallet.findViewById(R.id.order_pay_mode_bt).isSelected());
        TestServer.tap(pay.findViewById(R.id.order_payBtn));
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.purse_pay_text) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Pays from the wallet with the SMS code sent for it. */
    static void payFromWallet(MyOrderpayActivity pay) {
        Dialog dialog = walletDialog(pay);
        ((EditText) dialog.findViewById(R.id.purse_pay_text)).setText(TestServer.start().smsCode(ImageLoaderApplication.getLoginPhone()));
        TestServer.tap(dialog.findViewById(R.id.tv_dialog_confirm));
    }

    /**
     * The cart's settle button leads to the order confirmation with the address and the total, and takes a remark; placing it opens
     * the pay screen, where WeChat pays it: WeChat's answer is "cancelled" and the order stays unpaid, until the
     * test sets WeChat paid (the app then opens the orders to ship) and the payment service's notice pays it.
     */
    @Test
    public void weChatPaysOnlyWhenPaidAndNotified() {
        My_orderActivity confirm = settle("1005", "禾田海苔脆", 3);
        waitShows(confirm.findViewById(R.id.all_total_amount_all), "¥89.70");
        waitShows(confirm.findViewById(R.id.order_address_value), "世纪大道 1 号");
        // the shop's remark row opens its dialog, titled with what it takes, and the remark goes with the order
        TestServer.tap(((ListView) confirm.findViewById(R.id.order_listView)).getChildAt(0).findViewById(R.id.remarkTv));
        Dialog remark = ShadowDialog.getLatestDialog();
        assertEquals("订单留言或备注", ((TextView) remark.findViewById(R.id.title)).getText().toString());
        ((EditText) remark.findViewById(R.id.edit_text)).setText("放门口");
        TestServer.tap(remark.findViewById(R.id.dialog_input_sure_btn));
        waitShows(confirm.findViewById(R.id.order_listView), "放门口");
        MyOrderpayActivity pay = payScreen(confirm);
        assertEquals(true, pay.getIntent().getStringExtra("orderjson").contains("放门口"));

        TestServer.tap(pay.findViewById(R.id.order_payBtn));
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, started(WXPayEntryActivity.class)).setup().get();
        assertEquals("你已取消支付", ((TextView) answer.findViewById(R.id.weixin_result)).getText().toString());
        assertEquals(1, started(Orders_Management_NewActivity.class).getIntExtra("sign", 0));
        String payNumber = MyOrderpayActivity.lastPayOrderId;
        assertEquals(true, unpaid(payNumber));

        ShadowLooper.idleMainLooper();
        WXAPIFactory.setPaidForTest(true);
        TestServer.tap(pay.findViewById(R.id.order_payBtn));
        answer = Robolectric.buildActivity(WXPayEntryActivity.class, started(WXPayEntryActivity.class)).setup().get();
        assertEquals("支付成功", ((TextView) answer.findViewById(R.id.weixin_result)).getText().toString());
        assertEquals(3, started(Orders_Management_NewActivity.class).getIntExtra("sign", 0));
        assertEquals(true, unpaid(payNumber));
        assertEquals(1, TestServer.start().markPaid(payNumber));
        assertEquals(false, unpaid(payNumber));
    }

    /**
     * Paying from the wallet takes the SMS code sent for it: a wrong code is refused and the order stays unpaid;
     * the right one pays it and the app opens the orders to ship, whose back shows the home's 我的.
     */
    @Test
    public void walletPaysWithTheSmsCode() {
        TestServer.login();
        setPayPassword();
        topUp("500");
        MyOrderpayActivity pay = payScreen(settle("1001", "清泉保湿面霜", 1));

        Dialog dialog = walletDialog(pay);
        ((EditText) dialog.findViewById(R.id.purse_pay_text)).setText("0");
        assertEquals("验证码错误", tap(dialog.findViewById(R.id.tv_dialog_confirm)));
        String payNumber = MyOrderpayActivity.lastPayOrderId;
        assertEquals(true, unpaid(payNumber));

        ShadowLooper.idleMainLooper();
        payFromWallet(pay);
        Intent orders = started(Orders_Management_NewActivity.class);
        assertEquals(3, orders.getIntExtra("sign", 0));
        assertEquals(false, unpaid(payNumber));
        // back from those orders, the running home shows 我的
        ThemeActivity home = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        Robolectric.buildActivity(Orders_Management_NewActivity.class, orders).setup().get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(home.findViewById(R.id.personal_collection_linearLayout).isShown());
    }

    /**
     * After a group-buy payment the result screen shows the paid order's goods and address, how many its group lacks,
     * the group price beside the struck-through price bought alone, goods under 为您推荐; 查看订单 opens the order, 邀请同伴 shares to WeChat.
     */
    @Test
    public void groupBuyResultShowsTheGroup() {
        TestServer.login();
        String orderId = Steps.placeLine(Steps.saleLine("3", "1005-1", 2));
        String payNumber = Steps.order(orderId).getAsJsonObject("return_context").get("sourceId").getAsString();
        assertEquals(1, TestServer.start().markPaid(payNumber));
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), SinglePaymentSuccessfulActivity.class).putExtra("sourceId", payNumber);
        View result = Robolectric.buildActivity(SinglePaymentSuccessfulActivity.class, paid).setup().get().getWindow().getDecorView();
        waitShows(result, "还差2人拼团成功");
        assertEquals(true, TestServer.shows(result, "禾田海苔脆") && TestServer.shows(result, "世纪大道 1 号"));
        assertEquals("¥24.90", ((TextView) result.findViewById(R.id.single_payment_successful_title_price)).getText().toString());
        assertEquals("¥29.90", ((TextView) result.findViewById(R.id.single_payment_successful_title_outdated_price)).getText().toString());
        waitShows(result, "丝绒口红"); // 为您推荐 lists goods, two a row
        assertEquals(2, ((android.widget.GridView) result.findViewById(R.id.single_payment_successful_title_gridview)).getNumColumns());
        // the group's next member shows as a placeholder picture
        assertEquals(true, ((android.widget.ImageView) result.findViewById(R.id.single_payment_successful_title_ImageView2)).getDrawable() != null);
        TestServer.tap(result.findViewById(R.id.single_payment_successful_middle_spell2));
        assertEquals(orderId, started(OrdersDetailsActivity.class).getStringExtra("orderId"));
        TestServer.tap(result.findViewById(R.id.single_payment_successful_middle_spell1));
        assertEquals(true, ShadowToast.showedToast("您还未安装微信客户端，请先安装."));
    }

    /** Cross-border goods carry import duty, and their order is not placed without the buyer's ID number. */
    @Test
    public void crossBorderOrderNeedsIdentity() {
        My_orderActivity confirm = settle("1006", "婴儿纯棉浴巾", 1);
        waitShows(confirm.findViewById(R.id.taxTv), "¥5.37");
        waitShows(confirm.findViewById(R.id.all_total_amount_all), "¥72.37");
        assertEquals("请填写身份证号码", tap(confirm.findViewById(R.id.order_place_button)));

        TestServer.tap(confirm.findViewById(R.id.identityTvLayout));
        IdentityCompileActivity identity = Robolectric.buildActivity(IdentityCompileActivity.class, started(IdentityCompileActivity.class)).setup().get();
        TestServer.settle(); // the form fills in what the server holds first
        // name and ID number come before the agreement, and 确定 right after it (no blank line between)
        assertTrue(identity.findViewById(R.id.idEt).getBottom() <= identity.findViewById(R.id.agreeCheck).getTop()
                && identity.findViewById(R.id.agreeCheck).getBottom() == identity.findViewById(R.id.affirmTv).getTop());
        ((CheckBox) identity.findViewById(R.id.agreeCheck)).setChecked(true);
        ((EditText) identity.findViewById(R.id.userNameEt)).setText("小明");
        ((EditText) identity.findViewById(R.id.idEt)).setText("11010119900101123");
        assertEquals("填写的身份证号码不正确", tap(identity.findViewById(R.id.affirmTv)));
    }

    /** Cross-border goods checked out with other goods of their shop keep the shop's duty line. */
    @Test
    public void crossBorderDutyBesideOtherGoods() {
        TestServer.login();
        ProductTest.addToCart("1006", 0, 1);
        My_orderActivity confirm = settle("1007", "暖居羊毛抱枕", 1, "婴儿纯棉浴巾");
        waitShows(confirm.findViewById(R.id.tax_price_Layout), "¥5.37");
        Steps.api("purchase/v4/deletePurchase", "purchaseidList", "[{\"purchaseProudct\":[{\"purchaseProductid\":\"" + Steps.cartLine("1006")
                + "\"},{\"purchaseProductid\":\"" + Steps.cartLine("1007") + "\"}]}]");
    }

    /**
     * The ID's front taken with the camera shows on the form (opened as the confirmation's ID row opens it) even when
     * the phone was turned in the camera, which rebuilds the form.
     */
    @Test
    public void identityPhotoAfterTurningInCamera() {
        TestServer.login();
        ActivityController<IdentityCompileActivity> form = Robolectric.buildActivity(IdentityCompileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdentityCompileActivity.class)).setup();
        TestServer.settle();
        TestServer.tap(form.get().findViewById(R.id.uploadImage1));
        TestServer.tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 1); // 拍照
        Intent camera = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        form.recreate();
        shadowOf(form.get()).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        assertTrue(((IdentityPhotoView) form.get().findViewById(R.id.uploadImage1)).getDeleteBtn().isShown());
    }

    /**
     * The confirmation applies the best coupon the user holds (taken from the goods' details), and choosing not to
     * use it in the coupon list (where it is marked) brings the total back, on the pay screen too; the shop's coupon row opens the
     * shop coupon choice.
     */
    @Test
    public void couponChoiceChangesTotal() {
        TestServer.login();
        final ProductActivity product = ProductTest.details("1008");
        waitShows(product.findViewById(R.id.couponLayout), "平台满99减10");
        ListView coupons = (ListView) product.findViewById(R.id.my_product_coupon_list);
        TestServer.tapItem(coupons, 0);
        GetCouponsActivity take = Robolectric.buildActivity(GetCouponsActivity.class, started(GetCouponsActivity.class)).setup().get();
        waitShows(take.getWindow().getDecorView(), "平台满99减10");
        View row = ProductTest.find(take.getWindow().getDecorView(), "平台满99减10");
        while (row.findViewById(R.id.itemCouponsUseThe) == null) {
            row = (View) row.getParent();
        }
        if ("立即领取".equals(((TextView) row.findViewById(R.id.itemCouponsUseThe)).getText().toString())) {
            assertEquals("优惠券领取成功", tap(row.findViewById(R.id.itemCouponsUseThe)));
        }

        final My_orderActivity confirm = settle("1008", "纯棉短袖T恤", 3);
        final View root = confirm.getWindow().getDecorView();
        final View total = root.findViewById(R.id.all_total_amount_all);
        waitShows(total, "¥137.00");
        TestServer.tap(root.findViewById(R.id.order_preferential_volume_layout));
        MyCashSelectActivity choice = Robolectric.buildActivity(
                MyCashSelectActivity.class, started(MyCashSelectActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) choice.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the list lays out its rows
        View mark = list.getChildAt(0).findViewById(R.id.order_pay_mode_bt); // the coupon in use is marked as chosen
        assertTrue(mark != null && mark.isShown() && mark.isSelected());
        TestServer.tap(list.getChildAt(0));
        waitShows(total, "¥147.00");

        ProductTest.click(root.findViewById(R.id.order_listView), "张可用");
        started(MyCouponSelectActivity.class);
        // the pay screen asks for the total shown, without the coupon declined
        assertEquals("¥147.00元", ((TextView) payScreen(confirm).findViewById(R.id.orderpay_money)).getText().toString());
    }

    /**
     * Goods of the shop's full reduction worth ¥356 take its 满200减25 off, and the order the platform's 满300减30: each
     * row shows its amount and opens its reduction's list, and the order placed is made at the total that is left.
     */
    @Test
    public void fullReductionsComeOffTheTotal() {
        My_orderActivity confirm = settle("1001", "清泉保湿面霜", 4);
        waitShows(confirm.findViewById(R.id.all_total_amount_all), "¥301.00");
        View shopReduction = ((ListView) confirm.findViewById(R.id.order_listView)).getChildAt(0).findViewById(R.id.reductionLayout);
        assertEquals(true, TestServer.shows(shopReduction, "-¥25.00"));
        TestServer.tap(shopReduction);
        View list = Robolectric.buildActivity(GetCouponsActivity.class, started(GetCouponsActivity.class)).setup().get().getWindow().getDecorView();
        waitShows(list, "清泉满减");
        assertEquals(true, TestServer.shows(list, "满200.00元使用"));

        assertEquals(true, TestServer.shows(confirm.findViewById(R.id.platformReductionLayout), "-¥30.00"));
        TestServer.tap(confirm.findViewById(R.id.platformReductionLayout));
        list = Robolectric.buildActivity(MyCashSelectActivity.class, started(MyCashSelectActivity.class)).setup().get().getWindow().getDecorView();
        waitShows(list, "满300.00减30.00");

        MyOrderpayActivity pay = payScreen(confirm);
        waitShows(pay.findViewById(R.id.orderpay_money), "¥301.00");
        TestServer.tap(pay.findViewById(R.id.order_payBtn));
        started(WXPayEntryActivity.class);
        assertEquals("301.00", Steps.api("order/v3/findPayStatus", "sourceId", MyOrderpayActivity.lastPayOrderId)
                .getAsJsonObject("return_context").get("totalPayAmount").getAsString());
    }

    /** Alipay on a group-buy order from my orders that is paid meanwhile (the server says so) opens the payment result, as a paid answer does. */
    @Test
    public void alipayOnPaidGroupBuyOpensTheResult() {
        TestServer.login();
        String orderId = Steps.placeLine(Steps.saleLine("3", "1005-1", 2));
        String payNumber = Steps.order(orderId).getAsJsonObject("return_context").get("sourceId").getAsString();
        MyOrderpayActivity pay = Robolectric.buildActivity(MyOrderpayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyOrderpayActivity.class).putExtra("sourceId", payNumber).putExtra("kind", "3")).setup().get();
        waitShows(pay.getWindow().getDecorView(), "支付宝");
        assertEquals(1, TestServer.start().markPaid(payNumber));
        RecyclerView kinds = (RecyclerView) pay.findViewById(R.id.order_activity_pay_RecyclerView);
        View alipay = ProductTest.find(kinds, "支付宝");
        while (alipay.getParent() != kinds) {
            alipay = (View) alipay.getParent();
        }
        TestServer.tap(alipay);
        ShadowLooper.idleMainLooper();
        TestServer.tap(pay.findViewById(R.id.order_payBtn));
        assertEquals(payNumber, started(SinglePaymentSuccessfulActivity.class).getStringExtra("sourceId"));
    }

    /** Joining a friend's group (the goods page's 去参团 opens the confirmation with it): the order placed joins that group. */
    @Test
    public void joinedGroupBuyOrderJoinsTheGroup() {
        TestServer.login();
        String leader = Steps.placeLine(Steps.saleLine("3", "1005-1", 2));
        TestServer.start().markPaid(leader);
        String line = Steps.saleLine("3", "1005-1", 2);
        String orders = "[{\"purchaseid\":\"502\",\"purchaseProudct\":[{\"purchaseProductid\":\"" + line + "\"}],\"userTicketId\":\"\",\"useTicket\":\"Y\",\"remark\":\"\",\"groupId\":\""
                + leader + "\"}]";
        final My_orderActivity confirm = Robolectric.buildActivity(My_orderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                My_orderActivity.class).putExtra("orders_json", orders).putExtra("kind", "wholeSale")).setup().get();
        waitShows(confirm.getWindow().getDecorView(), "立即完成支付，即可拼团成功。");
        String order = payScreen(confirm).getIntent().getStringExtra("orderjson");
        Steps.api("purchase/v4/deletePurchase", "purchaseidList", "[{\"purchaseProudct\":[{\"purchaseProductid\":\"" + line + "\"}]}]");
        assertEquals(leader, new JsonParser().parse(order).getAsJsonArray().get(0).getAsJsonObject().get("groupId").getAsString());
    }
}
