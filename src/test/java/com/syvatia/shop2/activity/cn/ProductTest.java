package com.syvatia.shop2.activity.cn;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseDetailsRecommendActivity;
import com.syvatia.shop2.customview.cn.ClickableViewPager;
import com.syvatia.shop2.customview.qincaoview.sku.ProductSkuDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Runs what the last click left queued: a bound button takes no other click until then, in later tests too. */
    @After
    public void letClicksThrough() {
        ShadowLooper.idleMainLooper();
    }

    /** The view showing the text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or the nearest of its parents that listens to clicks. */
    public static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        TestServer.tap(v);
    }

    /**
     * Builds the details screen while the server holds its answers: on a device the window is attached in the
     * same step as onResume, so the goods' answer (bound only while the page is visible) comes after it.
     */
    public static ProductActivity open(Intent intent) {
        synchronized (TestServer.start()) {
            return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        }
    }

    /** The first view under root of the given class. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the details of the goods as a goods list does, with its id. */
    static ProductActivity details(String goodsId) {
        final ProductActivity product = open(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("Good_Id", goodsId));
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return product.findViewById(R.id.buyBtn) != null;
            }
        });
        return product;
    }

    /** Taps the details' buy button and gives the SKU dialog it opens. */
    public static ProductSkuDialog skuDialog(final ProductActivity product, final int button) {
        final long[] nextTap = {0};
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog instanceof ProductSkuDialog && dialog.isShowing()) {
                    return true;
                }
                if (System.currentTimeMillis() > nextTap[0]) { // a tap while the page hides drops the specs' answer: tap again
                    TestServer.tap(product.findViewById(button));
                    nextTap[0] = System.currentTimeMillis() + 3000;
                }
                return false;
            }
        });
        return (ProductSkuDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks the spec and the number in the SKU dialog, confirms, and waits for the message that follows. */
    static String choose(ProductSkuDialog dialog, int spec, int number) {
        View root = dialog.getWindow().getDecorView();
        ListView specs = first(root, ListView.class);
        TestServer.tapItem(specs, spec);
        first(root, NumberPicker.class).setValue(number);
        final int toasts = ShadowToast.shownToastCount();
        click(root, "确定");
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds the number of a goods' spec to the logged-in user's cart as a user does, from the goods' details. */
    public static void addToCart(String goodsId, int spec, int number) {
        assertEquals("已加入购物车", choose(skuDialog(details(goodsId), R.id.buyBtn), spec, number));
    }

    /** The details of the home tab's 清泉保湿面霜, opened as a user opens them: by a tap on it in the home tab. */
    static ProductActivity homeGoods() {
        final ThemeActivity home = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(home);
        Steps.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(home.getWindow().getDecorView(), "清泉保湿面霜");
            }
        });
        click(home.getWindow().getDecorView(), "清泉保湿面霜");
        Intent intent = CheckoutTest.started(ProductActivity.class);
        assertEquals("1001", intent.getStringExtra("Good_Id"));
        return open(intent);
    }

    /** A goods of the home tab opens its details, which show its name and price range and where it is sent. */
    @Test
    public void homeGoodsOpensDetails() {
        final ProductActivity product = homeGoods();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View root = product.getWindow().getDecorView();
                return TestServer.shows(root, "清泉保湿面霜") && TestServer.shows(root, "89.00起");
            }
        });
        // with no address yet, the 送至 row still says what it is
        TextView deliver = (TextView) product.findViewById(R.id.distributionAreaTv);
        assertEquals("送至", String.valueOf(deliver.length() == 0 ? deliver.getHint() : deliver.getText()));
        // the parts follow each other with no blank lines between them (the empty lines of other kinds of goods)
        ShadowLooper.idleMainLooper();
        int line = product.findViewById(R.id.areaTv).getHeight(); // 已售 and 杭州市 stand between, on one line
        int tags = product.findViewById(R.id.productMinimumStateLayout).getBottom();
        assertTrue(product.findViewById(R.id.couponLayout).getTop() - tags <= line);
        int rate = product.findViewById(R.id.evaluateRateTv).getBottom();
        assertTrue(product.findViewById(R.id.productCommodityRelativeLayout).getTop() - rate < line);
    }

    /**
     * The SKU dialog lists only the specs in stock, with their prices, and lets no more than the chosen spec's stock be
     * picked; the cart refuses what would go beyond the stock.
     */
    @Test
    public void specChoiceIsLimitedByStock() {
        TestServer.login();
        ProductActivity product = details("1003");
        ProductSkuDialog dialog = skuDialog(product, R.id.buyBtn);
        ListView specs = first(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals(1, specs.getAdapter().getCount());
        assertEquals("正红 3.5g  ¥99.00", specs.getAdapter().getItem(0));
        TestServer.tapItem(specs, 0);
        assertEquals(30, first(dialog.getWindow().getDecorView(), NumberPicker.class).getMaxValue());

        assertEquals("已加入购物车", choose(dialog, 0, 30));
        assertEquals("库存不足", choose(skuDialog(product, R.id.buyBtn), 0, 1));
    }

    /**
     * The parts of the details: the goods' coupons are listed for a logged-in user, the recommendations page through
     * goods of the same kind, a tap on an image opens the images, the shop button opens the shop, share offers a
     * share sheet, the service row explains each service, and 商品推荐 opens the goods with more of its kind.
     */
    @Test
    @Config(qualifiers = "+xxhdpi") // a 1080x1920 phone: the service sheet's sizes in pixels and in dp differ
    public void detailsPartsOpenTheirScreens() {
        TestServer.login();
        final ProductActivity product = details("1001");
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(product.findViewById(R.id.couponLayout), "满99减10");
            }
        });
        TestServer.waitFor(() -> TestServer.shows(product.findViewById(R.id.couponLayout), "满100.00减10.00")); // the shop's full reduction
        TestServer.waitFor(() -> product.findViewById(R.id.tab2) != null); // the lower half's tabs name their pages
        assertEquals("规格参数", ((TextView) product.findViewById(R.id.tab2)).getText().toString());
        View line = product.findViewById(R.id.tabImage1); // under 商品详情, the page shown
        assertTrue(line.getVisibility() == View.VISIBLE && line.getHeight() > 0 && line.getBackground() != null);
        assertFalse(product.findViewById(R.id.simpleApplyBtn).isShown() || product.findViewById(R.id.paidlayoutMoreBtn).isShown()); // no empty grey buttons
        ViewPager recommend = (ViewPager) product.findViewById(R.id.salesViewPager);
        assertTrue(recommend.getAdapter().getCount() > 0);
        assertTrue(TestServer.shows(recommend, "清泉洁面乳"));

        ClickableViewPager images = (ClickableViewPager) product.findViewById(R.id.goodsViewPager);
        long now = SystemClock.uptimeMillis();
        images.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        images.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(3, CheckoutTest.started(PhotoActivity.class).getStringArrayListExtra("list_img").size());

        TestServer.tap(product.findViewById(R.id.storeBtn));
        assertEquals("501", CheckoutTest.started(BusinessHomeActivity.class).getStringExtra("companyId"));

        TestServer.tap(product.findViewById(R.id.title_share2)); // the title bar over the images
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(); // the sheet opens with 分享到, no blank band over it
        View sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content), shareTo = find(sheet, "分享到");
        int[] at = new int[2], title = new int[2];
        sheet.getLocationInWindow(at);
        shareTo.getLocationInWindow(title);
        assertEquals(at[1], title[1]);
        assertEquals(sheet.findViewById(R.id.dialog_download_ll).getBottom(), sheet.findViewById(R.id.dialog_cancel_tv).getTop()); // 取消 follows, no blank line
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_tv));

        ShadowLooper.idleMainLooper();
        click(product.getWindow().getDecorView(), "七天无理由退货");
        ShadowLooper.idleMainLooper();
        assertTrue(TestServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签收后七天内可退货"));
        assertEquals(product.getResources().getDisplayMetrics().heightPixels, ShadowDialog.getLatestDialog().getWindow().getDecorView().getHeight());
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.itemStatusServiceGuaranteeImageView));

        click(product.getWindow().getDecorView(), "商品推荐");
        MerchandiseDetailsRecommendActivity more = Robolectric.buildActivity(MerchandiseDetailsRecommendActivity.class,
                CheckoutTest.started(MerchandiseDetailsRecommendActivity.class)).setup().get();
        final View page = more.getWindow().getDecorView();
        assertTrue(TestServer.shows(page, "清泉保湿面霜"));
        final RecyclerView list = first(page, RecyclerView.class);
        Steps.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.scrollToPosition(1); // below the goods itself
                return TestServer.shows(page, "清泉洁面乳");
            }
        });
    }

    /**
     * On a VIP's goods page each part of the bottom bar reads whole, with what she saves (省) or earns (赚) on it
     * (words measured as a phone draws them); its 加入购物车 puts the goods in her cart. On a flash sale's goods too,
     * 分享 stands on its dark fill.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vipBarReadsWholeAndAddsToCart() {
        com.syvatia.shop2.fragment.syvatiaFragment.MemberTest.loginVip();
        final ProductActivity product = details("1001");
        TestServer.waitFor(() -> TestServer.shows(product.findViewById(R.id.spellShareLayout), "（赚¥4.45）")
                && TestServer.shows(product.findViewById(R.id.buyNowLayout), "（省¥4.45）"));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // a frame lays the bar out
        for (int id : new int[]{R.id.buyNowLayout, R.id.spellBuyNowLayout, R.id.spellShareLayout}) {
            ViewGroup part = (ViewGroup) product.findViewById(id);
            for (int i = 0; i < part.getChildCount(); i++) {
                TextView word = (TextView) part.getChildAt(i);
                assertTrue(word.getText() + "", word.getLineCount() == 1 && word.getTop() >= 0 && word.getBottom() <= part.getHeight());
            }
        }
        assertTrue(TestServer.shows(product.findViewById(R.id.spellBuyNowLayout), "加入购物车"));
        assertEquals("已加入购物车", choose(skuDialog(product, R.id.spellBuyNowLayout), 0, 1));

        // a flash sale's goods (禾田坚果礼盒 in the home's seckill row, opened after the sale began) gives 分享 its dark fill too
        ThemeActivity home = com.syvatia.shop2.fragment.cn.HomeFeedTest.home();
        TestServer.closePopup(home);
        Steps.waitShows(home, "距结束");
        final long listed = System.currentTimeMillis() / 1000;
        Steps.waitFor(() -> System.currentTimeMillis() / 1000 > listed);
        click(home.getWindow().getDecorView(), "禾田坚果礼盒");
        Intent intent = CheckoutTest.started(ProductActivity.class);
        assertEquals("811", intent.getStringExtra("SecondsId"));
        final ProductActivity sale = open(intent);
        TestServer.waitFor(() -> TestServer.shows(sale.getWindow().getDecorView(), "（赚¥"));
        assertEquals(0xFF1A1A1A, ((android.graphics.drawable.ColorDrawable) sale.findViewById(R.id.spellShareLayout).getBackground()).getColor());
    }

    /** A flash sale's goods opened a day before the sale starts says 活动未开始 over it, not 火热进行中. */
    @Test
    public void saleNotYetStartedSaysSo() {
        final ProductActivity product = open(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("Good_Id", "1005").putExtra("SecondsId", "814"));
        TestServer.waitFor(() -> product.findViewById(R.id.heardTopActivityType) != null
                && ((TextView) product.findViewById(R.id.heardTopActivityType)).length() > 0); // the countdown's first tick
        assertEquals("活动未开始", ((TextView) product.findViewById(R.id.heardTopActivityType)).getText().toString());
    }

    /** A supplier's goods screen lists the supplier's goods and closes its loading dialog once they are in. */
    @Test
    public void supplierGoodsCloseTheirLoadingDialog() {
        Product_details_Shop_GoodsActivity goods = Steps.open(Product_details_Shop_GoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Product_details_Shop_GoodsActivity.class).putExtra("supplierId", "501"));
        Steps.waitShows(goods, "清泉洁面乳");
        TestServer.settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** A cross-border goods' 查看 by its origin and delivery opens the store's notice on buying across the border. */
    @Test
    public void crossBorderNoticeOpensItsPage() throws Exception {
        final ProductActivity product = details("1006");
        TestServer.waitFor(() -> TestServer.shows(product.getWindow().getDecorView(), "保税区发货"));
        TestServer.tap(product.findViewById(R.id.kjLookBtn));
        String html = WebScreensTest.page(CheckoutTest.started(Home_webActivity.class).getStringExtra("html"));
        assertTrue(html, html.contains("跨境购物须知"));
    }

    /**
     * Share settings, from the title bar's 分享设置: the markup row offers the markups under the sheet's title, and the
     * markup picked is saved, so the settings opened again show it.
     */
    @Test
    public void shareSettingsKeepTheMarkupPicked() {
        TestServer.login();
        ProductActivity product = details("1001");
        TestServer.tap(product.findViewById(R.id.sharing_settings2));
        final ShareSettingsActivity settings = Steps.open(ShareSettingsActivity.class, CheckoutTest.started(ShareSettingsActivity.class));
        Steps.waitShows(settings, "不加价");
        TestServer.tap(settings.findViewById(R.id.share_price));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestServer.shows(sheet, "分享商品加价"));
        click(sheet, "加价5元");
        Steps.waitFor(() -> TestServer.shows(settings.findViewById(R.id.share_price), "加价5元"));

        ShareSettingsActivity again = Steps.open(ShareSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareSettingsActivity.class).putExtra("goodsId", "1001"));
        Steps.waitShows(again, "加价5元");
    }
}
