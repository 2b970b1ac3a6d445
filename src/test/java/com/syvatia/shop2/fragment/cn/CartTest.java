package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.CartActivity;
import com.syvatia.shop2.activity.cn.GetCouponsActivity;
import com.syvatia.shop2.activity.cn.ProductTest;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Runs what the last click left queued: a bound button takes no other click until then, in later tests too. */
    @After
    public void letClicksThrough() {
        ShadowLooper.idleMainLooper();
    }

    /** Opens the cart from the home tab's cart button (the user is logged in) and waits until it lists the goods; gives its view. */
    public static View cartTab(String goodsName) {
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return theme.findViewById(R.id.cart_img) != null;
            }
        });
        assertTrue(theme.findViewById(R.id.cart_img).getHeight() > 0); // the cart button shows
        TestServer.tap(theme.findViewById(R.id.cart_img));
        Intent open = shadowOf(theme).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), open.getComponent().getClassName());
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the cart page loads half a second after it shows
        View content = null;
        for (android.support.v4.app.Fragment page : cart.getSupportFragmentManager().getFragments()) {
            if (page instanceof CartMainFragment) {
                content = page.getView();
            }
        }
        waitForRow(content, goodsName);
        return content;
    }

    static void waitForRow(final View content, final String goodsName) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(content.findViewById(R.id.recyclerView), goodsName);
            }
        });
    }

    /** The cart row of the goods (its name row), or the row the offset leads to from it: 1 is its first spec. */
    public static View row(View content, String goodsName, int offset) {
        RecyclerView rows = (RecyclerView) content.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestServer.shows(rows.getChildAt(i), goodsName)) {
                return rows.getChildAt(i + offset);
            }
        }
        return null;
    }

    /** The cart lists the user's cart; selecting a line and adding one more updates the total and the settle button. */
    @Test
    public void cartTabSelectsAndChangesQuantity() {
        TestServer.login();
        final View content = cartTab("清泉洁面乳");
        TestServer.tap(row(content, "清泉洁面乳", 1).findViewById(R.id.detail_check_box_image));
        final TextView total = (TextView) content.findViewById(R.id.total_price_tv);
        assertEquals("90.00", total.getText().toString());

        TestServer.tap(row(content, "清泉洁面乳", 1).findViewById(R.id.add_btn));
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "135.00".equals(total.getText().toString());
            }
        });
        assertEquals("结算\n(3)", ((TextView) content.findViewById(R.id.total_btn)).getText().toString());
    }

    /** A shop whose coupons the user can still take offers 领券 on its cart row, which opens that shop's coupons. */
    @Test
    public void shopRowOffersItsCoupons() {
        TestServer.login();
        View content = cartTab("清泉洁面乳");
        TestServer.tap(row(content, "清泉洁面乳", -1).findViewById(R.id.captchaGetBtn));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GetCouponsActivity.class.getName(), open.getComponent().getClassName());
        final View coupons = Robolectric.buildActivity(GetCouponsActivity.class, open).setup().get().getWindow().getDecorView();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(coupons, "清泉满100减15");
            }
        });
        assertFalse(TestServer.shows(coupons, "平台满99减10"));
    }

    /** Turning the phone while the cart shows rebuilds the page with its one cart, not a second cart laid over it. */
    @Test
    public void turningThePhoneKeepsOneCart() {
        TestServer.login();
        final ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        TestServer.waitFor(() -> theme.findViewById(R.id.cart_img) != null);
        TestServer.tap(theme.findViewById(R.id.cart_img));
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class, shadowOf(theme).getNextStartedActivity()).setup();
        Configuration turned = new Configuration(cart.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        cart.configurationChange(turned);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, ((ViewGroup) cart.get().findViewById(R.id.fragment_layout)).getChildCount());
        TestServer.settle();
    }

    static String click(View button) {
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

    static void waitForNoRow(final View content, final String goodsName) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestServer.shows(content.findViewById(R.id.recyclerView), goodsName);
            }
        });
    }

    /** Adding stops at the spec's stock: the plus button then only tells the stock, and the number stays. */
    @Test
    public void quantityStopsAtStock() {
        TestServer.login();
        ProductTest.addToCart("1007", 0, 25);
        View content = cartTab("暖居羊毛抱枕");
        View line = row(content, "暖居羊毛抱枕", 1);
        assertEquals("库存只有25件", click(line.findViewById(R.id.add_btn)));
        assertEquals("25", ((TextView) line.findViewById(R.id.num_tx)).getText().toString());
    }

    /**
     * In edit mode the selected lines are deleted or moved to favourites; with none selected the server's refusal is
     * told and no loading dialog is left on the screen.
     */
    @Test
    public void editModeDeletesAndMovesToFavourites() {
        TestServer.login();
        ProductTest.addToCart("1008", 0, 1);
        ProductTest.addToCart("1004", 0, 1);
        View content = cartTab("纯棉短袖T恤");
        TestServer.tap(content.findViewById(R.id.titleEditBtn));
        ShadowLooper.idleMainLooper(); // the buttons take the next click once this one is handled
        assertEquals(View.VISIBLE, content.findViewById(R.id.editLayout).getVisibility());

        assertEquals("请选择要移入收藏的商品", click(content.findViewById(R.id.move_btn)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TestServer.tap(row(content, "纯棉短袖T恤", 1).findViewById(R.id.detail_check_box_image));
        TestServer.tap(content.findViewById(R.id.delete_btn));
        waitForNoRow(content, "纯棉短袖T恤");

        TestServer.tap(row(content, "禾田坚果礼盒", 1).findViewById(R.id.detail_check_box_image));
        TestServer.tap(content.findViewById(R.id.move_btn));
        waitForNoRow(content, "禾田坚果礼盒");
    }
}
