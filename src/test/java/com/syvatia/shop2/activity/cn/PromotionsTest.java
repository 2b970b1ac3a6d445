package com.syvatia.shop2.activity.cn;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.AssmbleListActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;
import com.syvatia.shop2.customview.qincaoview.sku.ProductSkuDialog;
import com.syvatia.shop2.fragment.cn.HomeFeedTest;
import com.syvatia.shop2.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The store page's full-reduction bar lists the shop's full reductions; one opens with its tiers and goods. */
    @Test
    public void fullReductionFromTheStoreCoupons() {
        TestServer.login();
        BusinessHomeActivity store = SupplierTest.store("501");
        waitShows(store, "满100.00减10.00,满200.00减25.00");
        TestServer.tap(store.findViewById(R.id.business_full_reduction_rl));
        Intent intent = started(store, GetCouponsActivity.class);
        assertEquals("BusinessHomeActivity", intent.getStringExtra("ticketType"));

        GetCouponsActivity coupons = open(GetCouponsActivity.class, intent);
        waitShows(coupons, "清泉满减");
        waitShows(coupons, "限清泉旗舰店商品,满减可与店铺券同享");
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recyclerView);
        // the tiers' remark follows the card, in the part shown for it, with no blank area between
        int[] card = new int[2], remark = new int[2];
        list.getChildAt(0).findViewById(R.id.use_btn).getLocationOnScreen(card);
        list.getChildAt(0).findViewById(R.id.coupons_coupons_describe).getLocationOnScreen(remark);
        assertEquals(card[1] + list.getChildAt(0).findViewById(R.id.use_btn).getHeight(), remark[1]);
        TestServer.tap(list.getChildAt(0).findViewById(R.id.coupons_reduction_all));
        intent = started(coupons, FullReductionActivity.class);
        assertEquals("1301", intent.getStringExtra("actFullId"));

        FullReductionActivity full = open(FullReductionActivity.class, intent);
        waitShows(full, "满 100.00 减 10.00 元");
        waitShows(full, "满 200.00 减 25.00 元");
        // the activity's time and its terms each stand under the word that says what they are
        assertEquals("活动时间", ((TextView) full.findViewById(R.id.activity_time)).getText().toString());
        assertEquals("使用须知", ((TextView) full.findViewById(R.id.the_information)).getText().toString());
        TestServer.tap(full.findViewById(R.id.textView16));
        MerchandiseListActivity goods = open(MerchandiseListActivity.class, started(full, MerchandiseListActivity.class));
        waitShows(goods, "清泉保湿面霜");
        waitShows(goods, "清泉洁面乳");
    }

    /** A seckill goods, opened from the home's seckill row, is bought at the seckill price within the sale's quota. */
    @Test
    public void seckillGoodsSettleAtTheSalePrice() {
        TestServer.login();
        // the home page shows the sale under way (距结束); a user opens its goods after that moment (the details page
        // takes a sale opened in the very second it began as over, 活动已结束, and its buy button does nothing)
        ThemeActivity theme = HomeFeedTest.home();
        TestServer.closePopup(theme);
        waitShows(theme, "距结束");
        final long listed = System.currentTimeMillis() / 1000;
        waitFor(() -> System.currentTimeMillis() / 1000 > listed);
        click(theme, "不锈钢保温杯");
        Intent intent = started(theme, ProductActivity.class);
        assertEquals("816", intent.getStringExtra("SecondsId"));
        final ProductActivity product = ProductTest.open(intent);
        waitFor(() -> product.findViewById(R.id.buyBtn) != null);
        ProductSkuDialog dialog = ProductTest.skuDialog(product, R.id.buyBtn);
        // the bar offers the sale's one 立即购买, no second one at the goods' own price
        assertEquals(false, product.findViewById(R.id.buyNowButton).isShown());
        android.widget.Button buy = (android.widget.Button) product.findViewById(R.id.buyBtn);
        assertEquals("立即购买", buy.getText().toString()); // in white, on the button's red fill
        android.graphics.drawable.Drawable fill = buy.getBackground();
        assertTrue(fill instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) fill).getColor() == 0xFFD0021B);
        // the sale's price stands under the pictures, on the page's first screen above that bar
        int[] price = new int[2];
        int[] bar = new int[2];
        product.findViewById(R.id.heardTopPriceTextView).getLocationOnScreen(price);
        product.findViewById(R.id.optionsLayout).getLocationOnScreen(bar);
        assertTrue(price[1] + " " + bar[1], price[1] < bar[1]);
        assertEquals(false, product.findViewById(R.id.productSpotPriceText).isShown()); // no blank lines of the plain goods' price
        assertEquals("默认 500ml  ¥41.30", ProductTest.first(dialog.getWindow().getDecorView(), ListView.class).getAdapter().getItem(0));
        assertEquals("亲未达到起购量!", ProductTest.choose(dialog, 0, 3));

        dialog = ProductTest.skuDialog(product, R.id.buyBtn);
        TestServer.tapItem(ProductTest.first(dialog.getWindow().getDecorView(), ListView.class), 0);
        ProductTest.first(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        ProductTest.click(dialog.getWindow().getDecorView(), "确定");
        My_orderActivity confirm = open(My_orderActivity.class, started(product, My_orderActivity.class));
        waitShows(confirm, "¥82.60");
    }

    /**
     * A goods of the group-buy list (the home's 每日拼团 opens it) opens as that group buy, its row telling the pieces
     * the group buy sold and, to a VIP, what she earns on it; the list's second tab holds those not yet started. On the
     * goods page 一键开团 reads on its red, and the group that another buyer opened is joined through its 去参团.
     */
    @Test
    public void groupBuyListOpensItsGroupBuy() {
        TestServer.login();
        TestServer.start().markPaid(placeLine(saleLine("3", "1005-1", 2)));
        com.syvatia.shop2.fragment.syvatiaFragment.MemberTest.loginVip();
        ThemeActivity theme = HomeFeedTest.home();
        TestServer.closePopup(theme);
        waitShows(theme, "每日拼团");
        click(theme, "每日拼团"); // the home's group-buy title
        AssmbleListActivity list = open(AssmbleListActivity.class, started(theme, AssmbleListActivity.class));
        waitShows(list, "禾田海苔脆");
        waitShows(list, "自营");
        waitShows(list, "2件");
        assertEquals(false, list.findViewById(R.id.seckill_progressbar).isShown()); // a group buy's row shows no seckill bar
        waitShows(list, "赚¥1.25"); // 5% of the group price ¥24.90
        click(list, "禾田海苔脆");
        Intent goods = started(list, ProductActivity.class);
        assertEquals("901", goods.getStringExtra("groupBuyId"));
        click(list, "即将开团");
        assertEquals(1, ((android.support.v4.view.ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem());

        ProductActivity product = ProductTest.open(goods); // 一键开团 and what she saves read white on its red
        waitShows(product, "一键开团");
        for (int id : new int[]{R.id.spellOpenGroup, R.id.spellGroupLabel}) {
            assertEquals(android.graphics.Color.WHITE, ((TextView) product.findViewById(id)).getCurrentTextColor());
        }
        waitShows(product, "还差2人成团"); // 小明's group
        TextView join = (TextView) product.findViewById(R.id.layout_product_spell_group_item_group);
        assertEquals("去参团", join.getText().toString()); // under the group it joins (its leader's name and what it lacks)
        assertTrue(join.getTop() >= product.findViewById(R.id.layout_product_spell_group_item_more).getBottom());
        ProductTest.skuDialog(product, R.id.layout_product_spell_group_item_group).dismiss();
    }

    /** The sign-in pass is bought through the pay screen; its order waits unpaid, and paying again pays that same order. */
    @Test
    public void signInPassOrderWaitsForItsPayment() {
        TestServer.login();
        final CollagenDtlActivity pass = open(CollagenDtlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollagenDtlActivity.class).putExtra("cpActivityId", "1401"));
        waitFor(() -> pass.collagenId != null);
        // the countdown to the price change and the price after it, each under its label
        assertEquals("距调价还剩", ((TextView) pass.findViewById(R.id.collagen_countdownViewText)).getText().toString());
        assertEquals("调价后价格", ((TextView) pass.findViewById(R.id.collagen_price_text)).getText().toString());
        assertTrue(pass.findViewById(R.id.collagen_countdownViewText).getBottom() <= pass.findViewById(R.id.collagen_countdownViewTime).getTop()
                && pass.findViewById(R.id.collagen_price_text).getBottom() <= pass.findViewById(R.id.collagen_price).getTop());
        TestServer.tap(pass.findViewById(R.id.iv_pay_4_other)); // paying for another: her inviter's code, then 立即代付
        Dialog other = ShadowDialog.getLatestDialog();
        android.widget.TextView code = (android.widget.TextView) other.findViewById(R.id.edt_pay_4_other_sncode);
        waitFor(() -> code.getHeight() > 0); // laid out
        assertTrue("邀请码".equals(String.valueOf(code.getHint())) && code.getBottom() <= other.findViewById(R.id.tv_pay_4_other_now).getTop());
        other.cancel();
        TestServer.tap(pass.findViewById(R.id.tbr_collagen_buy_now));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_4_other_now) != null);
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_4_other_now)); // no inviter's code
        MyOrderpayActivity pay = open(MyOrderpayActivity.class, started(pass, MyOrderpayActivity.class));
        waitShows(pay, "微信");
        TestServer.tap(pay.findViewById(R.id.order_payBtn));
        started(pay, WXPayEntryActivity.class);
        String payNumber = MyOrderpayActivity.lastPayOrderId;
        assertEquals(true, CheckoutTest.unpaid(payNumber));

        MyOrderpayActivity.lastPayOrderId = null;
        TestServer.tap(pay.findViewById(R.id.order_payBtn));
        started(pay, WXPayEntryActivity.class);
        assertEquals(payNumber, MyOrderpayActivity.lastPayOrderId);

        TestServer.start().markPaid(payNumber); // bought: the red button's words are white, as they are when buyable
        final CollagenDtlActivity bought = open(CollagenDtlActivity.class, pass.getIntent());
        waitShows(bought, "已购资格，前往签到");
        assertEquals(android.graphics.Color.WHITE, ((TextView) bought.findViewById(R.id.tv_collagen_text)).getCurrentTextColor());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(49)); // the price's countdown ends: its block goes
        assertTrue(!bought.findViewById(R.id.collagen_price).isShown() && !bought.findViewById(R.id.collagen_countdownViewTime).isShown());
    }
}
