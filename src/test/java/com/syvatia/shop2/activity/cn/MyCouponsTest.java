package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.fragment.cn.CartTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    @BeforeClass
    public static void start() {
        TestServer.start();
    }

    /** Taps 立即使用 in the row of the coupon that shows the name. */
    private static void use(Activity mine, String name) {
        View row = find(mine.getWindow().getDecorView(), name);
        while (find(row, "立即使用") == null) {
            row = (View) row.getParent();
        }
        View button = find(row, "立即使用");
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        TestServer.tap(button);
    }

    private static boolean underlined(Activity mine, int line) {
        View v = mine.findViewById(line);
        return v.isShown() && v.getHeight() > 0 && v.getBackground() != null;
    }

    /**
     * A goods' coupon list opens the coupon center, where 立即领取 takes a coupon; the personal tab's 我的优惠券
     * lists it, and 立即使用 opens the goods it applies to (the goods page for a coupon of one goods).
     */
    @Test
    public void takeCouponListItAndUseIt() {
        TestServer.login();
        ProductActivity product = ProductTest.details("1001");
        waitShows(product, "清泉满100减15");
        ListView coupons = (ListView) product.findViewById(R.id.my_product_coupon_list);
        TestServer.tapItem(coupons, 0);
        GetCouponsActivity center = open(GetCouponsActivity.class, started(product, GetCouponsActivity.class));
        waitShows(center, "清泉满100减15");
        final View row = (View) find(center.getWindow().getDecorView(), "清泉满100减15").getParent();
        assertFalse(row.findViewById(R.id.order_pay_mode_bt).isShown()); // a coupon to take has no check box
        if (find(row, "立即领取") != null) {
            TestServer.tap(find(row, "立即领取"));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.showedToast("优惠券领取成功");
                }
            });
        }
        View platform = (View) find(center.getWindow().getDecorView(), "平台满99减10").getParent();
        TestServer.tap(find(platform, "立即领取"));
        waitFor(() -> TestServer.shows(center.getWindow().getDecorView(), "已领1.00%")); // the row counts the take: 1 of 100

        api("ticket/addUserTicket", "ticketId", "1203");
        final ThemeActivity home = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(home);
        TestServer.tap(home.findViewById(R.id.theme_personalLayout));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.personal_coupons_linearLayout) != null;
            }
        });
        TestServer.tap(home.findViewById(R.id.personal_coupons_linearLayout));
        MyCouponActivity mine = open(MyCouponActivity.class, started(home, MyCouponActivity.class));
        waitShows(mine, "清泉满100减15");
        assertTrue(underlined(mine, R.id.tabImage2) && !underlined(mine, R.id.tabImage1)); // 优惠券, the page in view
        use(mine, "清泉满100减15");
        Intent use = started(mine, PresellListGoodsActivity.class);
        assertEquals("userTicketId", use.getStringExtra("Kind_IfBrand"));
        PresellListGoodsActivity goods = open(PresellListGoodsActivity.class, use);
        waitShows(goods, "清泉保湿面霜");

        // a coupon of one goods opens that goods
        TestServer.tap(mine.findViewById(R.id.tab_layout1));
        waitShows(mine, "坚果礼盒立减5元");
        assertTrue(underlined(mine, R.id.tabImage1) && !underlined(mine, R.id.tabImage2));
        for (Fragment page : mine.getSupportFragmentManager().getFragments()) { // a cash coupon, under 现金券 only
            assertEquals("2".equals(page.getArguments().getString("ticketType")), TestServer.shows(page.getView(), "坚果礼盒立减5元"));
        }
        use(mine, "坚果礼盒立减5元");
        assertEquals("1004", started(mine, ProductActivity.class).getStringExtra("Good_Id"));

        // spent on an order, it stands under 现金券 with no 立即使用, a stamp that shows and its kind's strip
        api("purchase/v3/addPurchase", "productlist", "[{\"productId\":\"1004\",\"skuStockPriceId\":\"1004-1\",\"productNumber\":1}]");
        placeLine(cartLine("1004"));
        MyCouponActivity again = open(MyCouponActivity.class, mine.getIntent());
        TestServer.tap(again.findViewById(R.id.tab_layout1));
        waitShows(again, "坚果礼盒立减5元");
        View spent = (View) find(again.getWindow().getDecorView(), "坚果礼盒立减5元").getParent();
        View stamp = spent.findViewById(R.id.itemCouponsOutImageView);
        assertTrue(find(spent, "立即使用") == null && stamp.isShown() && stamp.getHeight() > 0);
        assertTrue(spent.findViewById(R.id.couponsCashImageView).getHeight() > 0);
    }

    /** A coupon the user holds marks the goods it reaches in the cart; the mark lists it. */
    @Test
    public void cartMarksGoodsOfHeldCoupons() {
        TestServer.login();
        api("ticket/addUserTicket", "ticketId", "1202");
        View content = CartTest.cartTab("清泉洁面乳");
        TestServer.tap(CartTest.row(content, "清泉洁面乳", 0).findViewById(R.id.coupon_layout));
        MyCouponCheckActivity check = open(MyCouponCheckActivity.class, started((Activity) content.getContext(), MyCouponCheckActivity.class));
        waitShows(check, "清泉满100减15");
    }
}
