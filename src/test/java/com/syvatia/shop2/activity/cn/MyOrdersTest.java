package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static ShopServer server;

    @BeforeClass
    public static void start() {
        server = TestServer.start();
    }

    /** The personal tab's 待收货 cell opens that tab of my orders, which lists the sent order; confirming receipt finishes it. */
    @Test
    public void personalTabOrderConfirmReceipt() {
        TestServer.login();
        final String orderId = placeOrder("1005-1", 2);
        server.markPaid(orderId);
        server.ship(orderId);

        ThemeActivity home = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(home);
        TestServer.tap(home.findViewById(R.id.theme_personalLayout));
        waitShows(home, "待收货");
        TestServer.tap(((View) find(home.getWindow().getDecorView(), "待收货").getParent()).findViewById(R.id.noloadRelativeLayout));
        Intent intent = started(home, Orders_Management_NewActivity.class);
        assertEquals(4, intent.getIntExtra("sign", 0));

        final Orders_Management_NewActivity orders = open(Orders_Management_NewActivity.class, intent);
        waitShows(orders, "禾田海苔脆");
        waitShows(orders, "共2件，合计：￥67.80(含运费¥8.00)");
        // the row leaves no blank band where this list shows no coupon title
        View row = find(orders.getWindow().getDecorView(), "禾田海苔脆");
        while (row.findViewById(R.id.orders_management_new_pd) == null) {
            row = (View) row.getParent();
        }
        assertFalse(row.findViewById(R.id.orders_management_new_pd).isShown());
        click(orders, "确认收货");
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3".equals(status(orderId)) && find(orders.getWindow().getDecorView(), orderId) == null;
            }
        });
    }

    /** A paid group-buy order waits in 待拼团, which tells how many members its group still lacks. */
    @Test
    public void paidGroupBuyWaitsForItsGroup() {
        TestServer.login();
        String orderId = placeLine(saleLine("3", "1005-1", 2));
        server.markPaid(orderId);
        Orders_Management_NewActivity grouping = myOrders(2);
        waitShows(grouping, "禾田海苔脆");
        waitShows(grouping, "还差2人成团");
    }

    /** The goods of a seckill order open the seckill's goods page from the order's details while the seckill runs. */
    @Test
    public void seckillOrderDetailsOpenTheSeckill() {
        TestServer.login();
        placeLine(saleLine("4", "1008-1", 1));
        Orders_Management_NewActivity unpaid = myOrders(1);
        waitShows(unpaid, "纯棉短袖T恤");
        click(unpaid, "纯棉短袖T恤");
        Activity details = open(OrdersDetailsActivity.class, started(unpaid, OrdersDetailsActivity.class));
        waitShows(details, "纯棉短袖T恤");
        assertFalse(details.findViewById(R.id.single_payment_successful_middle_countdownView).isShown()); // no group buy: no group's countdown
        TestServer.tapItem((ListView) details.findViewById(R.id.order_price_detail), 0);
        assertEquals("812", started(details, ProductActivity.class).getStringExtra("SecondsId"));
    }

    /**
     * The 待付款 tab cancels with the reason picked, and the group buy no longer counts the pieces as sold; the closed
     * order then shows in 全部, whose 删除订单 removes it.
     */
    @Test
    public void cancelWithReasonThenDelete() {
        TestServer.login();
        String sold = groupBuySold();
        final String orderId = placeLine(saleLine("3", "1005-1", 2));
        Orders_Management_NewActivity unpaid = myOrders(1);
        waitShows(unpaid, "禾田海苔脆");
        click(unpaid, "取消订单");
        Orders_management_PopupWindowActivity reasons = open(Orders_management_PopupWindowActivity.class,
                started(unpaid, Orders_management_PopupWindowActivity.class));
        ListView list = (ListView) reasons.findViewById(R.id.orders_management_popw_listview);
        TestServer.tapItem(list, 3);
        // the chosen reason shows its mark once the rows are drawn again
        ShadowLooper.idleMainLooper();
        ImageView mark = (ImageView) list.getChildAt(3).findViewById(R.id.orders_management_popw_image);
        assertTrue(mark.isShown() && mark.getDrawable() != null);
        TestServer.tap(reasons.findViewById(R.id.orders_management_popw_complete));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "5".equals(status(orderId));
            }
        });
        assertEquals(sold, groupBuySold());

        final Orders_Management_NewActivity all = myOrders(0);
        waitShows(all, "交易关闭");
        click(all, "删除订单");
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "FAIL".equals(order(orderId).get("return_code").getAsString())
                        && find(all.getWindow().getDecorView(), orderId) == null;
            }
        });
    }

    /** The pieces the group buy of 禾田海苔脆 sold, as its goods page reads them. */
    private static String groupBuySold() {
        return api("goods/v41/getProductInfo", "goodsId", "1005", "groupBuyId", "901").getAsJsonObject("return_context")
                .getAsJsonObject("groupBuyApp").get("saleNum").getAsString();
    }

    /** 提醒发货 is taken once a day; once sent, 查看物流 shows the tracking number and the goods open the order's details. */
    @Test
    public void remindThenLogisticsAndDetails() {
        TestServer.login();
        String orderId = placeOrder("1008-1", 1);
        server.markPaid(orderId);
        Orders_Management_NewActivity toSend = myOrders(3);
        waitShows(toSend, "纯棉短袖T恤");
        click(toSend, "提醒发货");
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("处理成功");
            }
        });
        click(toSend, "提醒发货");
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("今天已经提醒过了");
            }
        });

        server.ship(orderId);
        Orders_Management_NewActivity toReceive = myOrders(4);
        waitShows(toReceive, "纯棉短袖T恤");
        // 延长收货 takes a delay once: tapped again on the list, it says so instead of offering the days again
        click(toReceive, "延长收货");
        Orders_management_PopupWindowActivity days = open(Orders_management_PopupWindowActivity.class,
                started(toReceive, Orders_management_PopupWindowActivity.class));
        TestServer.tap(days.findViewById(R.id.orders_management_popw_complete));
        waitFor(() -> ShadowToast.showedToast("延时收货成功"));
        click(toReceive, "延长收货");
        assertTrue(ShadowToast.showedToast("已经延时收货了"));
        click(toReceive, "查看物流");
        Activity logistics = open(Orders_Management_Logistics_InformationActivity.class,
                started(toReceive, Orders_Management_Logistics_InformationActivity.class));
        waitShows(logistics, "物流单号: SF10000" + orderId);
        // each step's timeline is a thin line, not a band as tall as a line of words
        ListView steps = (ListView) logistics.findViewById(R.id.detail_list_view);
        View line = steps.getChildAt(0).findViewById(R.id.logistics_textView);
        assertTrue(line.getHeight() < ((TextView) steps.getChildAt(0).findViewById(R.id.logistics_time)).getLineHeight() / 2);
        click(toReceive, "纯棉短袖T恤");
        Activity details = open(OrdersDetailsActivity.class, started(toReceive, OrdersDetailsActivity.class));
        waitShows(details, "上海市上海市浦东新区世纪大道 1 号");
        // an order of no group buy offers no 邀请团员
        assertNull(find(details.getWindow().getDecorView(), "邀请团员"));
        assertFalse(details.findViewById(R.id.activity_spell_grouLinearLayout).isShown()); // nor a blank group part
        // nor a pay countdown and its label, which only an order with time left to pay shows
        assertFalse(details.findViewById(R.id.listView_orders_new_time1_layout).isShown());
        assertFalse(details.findViewById(R.id.listView_orders_new_time_layout).isShown());
        // nor blank lines where the code sets nothing for a plain order: its empty lines, a presale's stages, a
        // finished order's times, a cross-border order's duty
        for (int blank : new int[]{R.id.commodity_information, R.id.freight_price, R.id.presell_order_detailed_stage_one,
                R.id.support_shipments, R.id.freight_make_time, R.id.customs_price}) {
            assertFalse(details.findViewById(blank).isShown());
        }
    }

    /** A received order is reviewed from 待评价 (which completes it) and shows so in 全部, also after its search; 再次购买 puts its goods back in the cart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a long review's lines wrap as on a phone
    public void reviewThenBuyAgain() {
        TestServer.login();
        final String orderId = placeOrder("1001-1", 1);
        server.markPaid(orderId);
        server.ship(orderId);
        api("order/comfirmorder", "orderId", orderId);
        final Orders_Management_NewActivity toReview = myOrders(5);
        waitShows(toReview, "清泉保湿面霜");
        click(toReview, "去评价");
        Activity filling = open(Orders_Management_Evaluation_FillingActivity.class,
                started(toReview, Orders_Management_Evaluation_FillingActivity.class));
        waitShows(filling, "清泉保湿面霜 白色 50ml");
        click(filling, "评价");
        Activity report = open(Orders_Management_Evaluation_ReportActivity.class,
                started(filling, Orders_Management_Evaluation_ReportActivity.class));
        // the stars show the level that is saved untouched
        assertEquals(5f, ((RatingBar) report.findViewById(R.id.evaluation_report_ratingbar)).getRating(), 0f);
        assertEquals("0/500字", ((TextView) report.findViewById(R.id.evaluation_report_number)).getText().toString());
        // a review as long as the counter allows keeps 提交 on the screen
        EditText advice = (EditText) report.findViewById(R.id.evaluation_report_advice);
        advice.setText("很舒服" + new String(new char[497]).replace('\0', '好'));
        assertEquals("500/500字", ((TextView) report.findViewById(R.id.evaluation_report_number)).getText().toString());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(report.findViewById(R.id.evaluation_report_btn).getHeight() > 0);
        advice.setText("  "); // spaces alone pass the app's check and are kept
        TestServer.tap(report.findViewById(R.id.evaluation_report_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("感谢您的评价") && "4".equals(status(orderId));
            }
        });
        // back from the review screen that reopens after the submit reloads 待评价; a later review screen's back closes it alone
        Activity reviewed = open(Orders_Management_Evaluation_FillingActivity.class, started(report, Orders_Management_Evaluation_FillingActivity.class));
        TestServer.tap(reviewed.findViewById(R.id.evaluation_filling_back));
        assertEquals(5, started(reviewed, Orders_Management_NewActivity.class).getIntExtra("sign", 0));
        Activity later = open(Orders_Management_Evaluation_FillingActivity.class,
                new Intent(toReview, Orders_Management_Evaluation_FillingActivity.class).putExtra("orderId", orderId));
        TestServer.tap(later.findViewById(R.id.evaluation_filling_back));
        assertTrue(later.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(later).getNextStartedActivity());

        // 全部, its search and the search's back: the lists show the orders as they are now
        click(toReview, "全部");
        final View window = toReview.getWindow().getDecorView(); // the pager turns over the frames the screen draws
        final Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            window.draw(frame);
            return toReview.fragments.get(5).getView() == null; // 待评价 is off screen
        });
        waitShows(toReview, orderId);
        // an order sent meanwhile comes first once 全部 reloads, in the row that showed the completed order
        String sent = placeOrder("1008-1", 1);
        server.markPaid(sent);
        server.ship(sent);
        TestServer.tap(toReview.findViewById(R.id.order_find));
        View back = open(OrderListInquireActivity.class, started(toReview, OrderListInquireActivity.class)).findViewById(R.id.back_find);
        TestServer.settle();
        synchronized (server) { // the lists' answers come once their pull has begun to show, as over a phone's network
            TestServer.tap(back);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        waitShows(toReview, "交易完成");
        waitShows(toReview, sent);
        // every order to receive offers 延长收货 on the button that opens the days picker
        ListView rows = (ListView) toReview.fragments.get(0).getView().findViewById(R.id.refundAfter_Sale_recyclerView);
        for (int k = 0; k < rows.getChildCount(); k++) {
            View row = rows.getChildAt(k);
            if (((TextView) row.findViewById(R.id.orders_management_new_status)).getText().toString().startsWith("待收货")) {
                assertEquals("延长收货", ((TextView) row.findViewById(R.id.listView_orders_new_gathering_delayed)).getText().toString());
            }
        }
        View sentRow = find(rows, sent);
        while (sentRow.getParent() != rows) {
            sentRow = (View) sentRow.getParent();
        }
        TestServer.tap(sentRow.findViewById(R.id.listView_orders_new_gathering_delayed));
        Intent days = started(toReview, Orders_management_PopupWindowActivity.class);
        assertEquals("OrderManagement_Days", days.getStringExtra("kind"));
        assertEquals(sent, days.getStringExtra("orderId"));
        click(toReview, "再次购买");
        started(toReview, CartActivity.class);
        String line = cartLine("1001");
        assertNotNull(line);
        api("purchase/v4/deletePurchase", "purchaseidList", "[{\"purchaseProudct\":[{\"purchaseProductid\":\"" + line + "\"}]}]");
    }

    /**
     * An order of three goods from the cart: check-out shows each goods' picture in its shop's block; in 待付款 its row
     * lists two goods until 查看所有商品 shows the third, and its details do the same.
     */
    @Test
    public void orderOfThreeGoodsShowsThemAll() {
        TestServer.login();
        ProductTest.addToCart("1001", 0, 1);
        ProductTest.addToCart("1002", 0, 1);
        My_orderActivity confirm = CheckoutTest.settle("1003", "丝绒口红", 1, "清泉保湿面霜", "清泉洁面乳");
        waitShows(confirm, "共 3 款");
        android.view.ViewGroup pictures = (android.view.ViewGroup) confirm.findViewById(R.id.photo_main_layout);
        assertEquals(3, pictures.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(pictures.getChildAt(i).getWidth() > 0); // each picture has its room beside the others
        }
        TestServer.tap(CheckoutTest.payScreen(confirm).findViewById(R.id.order_payBtn));
        CheckoutTest.started(com.syvatia.shop2.wxapi.WXPayEntryActivity.class);

        Orders_Management_NewActivity toPay = myOrders(1);
        waitShows(toPay, "查看所有商品");
        TestServer.settle(); // the tabs' lists load once more on opening
        View row = find(toPay.getWindow().getDecorView(), "查看所有商品");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        int rows = ((ListView) row.getParent()).getAdapter().getCount();
        click(toPay, "查看所有商品");
        assertEquals(rows + 1, ((ListView) row.getParent()).getAdapter().getCount());
        click(toPay, "清泉洁面乳");
        Activity details = open(OrdersDetailsActivity.class, started(toPay, OrdersDetailsActivity.class));
        waitShows(details, "查看所有商品");
        assertNull(find(details.getWindow().getDecorView(), "丝绒口红"));
        click(details, "查看所有商品");
        waitShows(details, "丝绒口红");
    }

    /** 查看所有商品 and 收起 leave an unpaid order's time to pay running on, instead of starting it again. */
    @Test
    public void payTimeRunsOnAsTheGoodsUnfold() throws InterruptedException {
        TestServer.login();
        api("purchase/v3/addPurchase", "productlist", "[{\"productId\":\"1001\",\"skuStockPriceId\":\"1001-1\",\"productNumber\":1},"
                + "{\"productId\":\"1002\",\"skuStockPriceId\":\"1002-1\",\"productNumber\":1},{\"productId\":\"1003\",\"skuStockPriceId\":\"1003-1\",\"productNumber\":1}]");
        api("order/v2/createOrder", "purchaseidList", "[{\"purchaseProudct\":[{\"purchaseProductid\":\"" + cartLine("1001") + "\"},{\"purchaseProductid\":\""
                + cartLine("1002") + "\"},{\"purchaseProductid\":\"" + cartLine("1003") + "\"}]}]", "deliverId", "3001", "platformUseTicket", "N");
        Orders_Management_NewActivity toPay = myOrders(1);
        waitShows(toPay, "查看所有商品");
        TestServer.settle();
        ListView rows = (ListView) toPay.fragments.get(1).getView().findViewById(R.id.refundAfter_Sale_recyclerView);
        TestServer.tap(find(rows, "查看所有商品")); // the newest order comes first
        rows.setSelection(2); // scrolled to its third goods
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View row = find(rows, "收起");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        String left = ((TextView) row.findViewById(R.id.listView_orders_new_time1)).getText().toString();
        Thread.sleep(2000);
        TestServer.tap(find(rows, "收起"));
        rows.setSelection(0);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        row = find(rows, "查看所有商品");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        String later = ((TextView) row.findViewById(R.id.listView_orders_new_time1)).getText().toString();
        assertTrue(left + " then " + later, later.compareTo(left) < 0);
    }

    /**
     * The search of the 全部 tab finds orders of any state by goods name, and no others, more than a page of them as
     * the list is pulled up at its end; its back button leaves it. Opened from 待收货, it finds only the orders to receive.
     */
    @Test
    public void searchFindsOrdersByGoodsName() {
        TestServer.login();
        String paid = placeOrder("1001-1", 1);
        server.markPaid(paid);
        for (int k = 0; k < 10; k++) {
            placeOrder("1001-1", 1);
        }
        placeOrder("1005-1", 1);
        String unpaidCup = placeOrder("1027-1", 1);
        String sentCup = placeOrder("1027-1", 1);
        server.markPaid(sentCup);
        server.ship(sentCup);
        Orders_Management_NewActivity all = myOrders(0);
        OrderListInquireActivity search = search(all, "保湿面霜");
        waitShows(search, "清泉保湿面霜");
        assertNull(find(search.getWindow().getDecorView(), "禾田海苔脆"));
        JsonArray matches = api("order/v41/getOrderList", "searchText", "保湿面霜", "pageSize", "100").getAsJsonArray("return_context");
        final String first = matches.get(matches.size() - 1).getAsJsonObject().get("orderId").getAsString();
        final ListView list = (ListView) search.findViewById(R.id.order_list_sale_recyclerView);
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        assertNull(find(list.getRootView(), first)); // a page holds ten
        pullUp(list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.setSelection(list.getCount() - 1);
                ShadowLooper.idleMainLooper();
                return find(list.getRootView(), first) != null;
            }
        });
        TestServer.tap(search.findViewById(R.id.back_find));
        assertTrue(search.isFinishing());

        click(all, "待收货");
        search = search(all, "陶瓷");
        waitShows(search, sentCup);
        assertNull(find(search.getWindow().getDecorView(), unpaidCup));

        // 删除订单 in the results takes each deleted order off the list, the second as the first; back with the phone's
        // back key, 全部 has them no more either
        final String[] closed = {placeOrder("1027-1", 1), placeOrder("1027-1", 1)};
        for (String orderId : closed) {
            api("order/cancelorder", "orderId", orderId);
        }
        final ActivityController<Orders_Management_NewActivity> listed = Robolectric.buildActivity(Orders_Management_NewActivity.class,
                myOrders(0).getIntent()).setup();
        waitShows(listed.get(), closed[1]);
        final OrderListInquireActivity found = search(listed.get(), "陶瓷");
        listed.pause().stop();
        waitShows(found, closed[1]);
        for (int left = 1; left >= 0; left--) {
            click(found, "删除订单");
            confirm();
            final int shown = left;
            waitFor(() -> (find(found.getWindow().getDecorView(), closed[0]) != null ? 1 : 0)
                    + (find(found.getWindow().getDecorView(), closed[1]) != null ? 1 : 0) == shown);
        }
        found.onBackPressed();
        listed.restart().start().resume();
        waitFor(() -> find(listed.get().getWindow().getDecorView(), closed[0]) == null
                && find(listed.get().getWindow().getDecorView(), closed[1]) == null);
    }

    /** Searching again once the list has been pulled up to more shows the first page again, the newest order on top. */
    @Test
    public void searchAgainAfterMoreShowsTheFirstPage() {
        TestServer.login();
        String newest = null;
        for (int k = 0; k < 11; k++) {
            newest = placeOrder("1029-1", 1);
        }
        final String top = newest;
        OrderListInquireActivity search = search(myOrders(0), "砧板");
        waitShows(search, top);
        final ListView list = (ListView) search.findViewById(R.id.order_list_sale_recyclerView);
        final int page = list.getCount();
        list.setSelection(page - 1);
        ShadowLooper.idleMainLooper();
        pullUp(list);
        waitFor(() -> list.getCount() > page);
        EditText words = (EditText) search.findViewById(R.id.autoText);
        words.onEditorAction(words.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        waitFor(() -> {
            list.setSelection(0);
            ShadowLooper.idleMainLooper();
            return list.getCount() == page && find(list.getChildAt(0), top) != null;
        });
    }

    /** Cancelling an order once the list has been pulled up to more lists the first page again. */
    @Test
    public void cancelAfterMoreShowsTheFirstPage() {
        TestServer.login();
        String previous = null;
        String newest = null;
        for (int k = 0; k < 12; k++) {
            previous = newest;
            newest = placeOrder("1030-1", 1);
        }
        final String top = newest;
        final String next = previous;
        Orders_Management_NewActivity unpaid = myOrders(1);
        waitShows(unpaid, top);
        View row = find(unpaid.getWindow().getDecorView(), top);
        while (!(row instanceof ListView)) {
            row = (View) row.getParent();
        }
        final ListView list = (ListView) row;
        final int page = list.getCount();
        list.setSelection(page - 1);
        ShadowLooper.idleMainLooper();
        pullUp(list);
        waitFor(() -> list.getCount() > page);
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        ProductTest.click(list, "取消订单");
        Orders_management_PopupWindowActivity reasons = open(Orders_management_PopupWindowActivity.class,
                started(unpaid, Orders_management_PopupWindowActivity.class));
        TestServer.tapItem((ListView) reasons.findViewById(R.id.orders_management_popw_listview), 3);
        TestServer.tap(reasons.findViewById(R.id.orders_management_popw_complete));
        waitFor(() -> {
            list.setSelection(0);
            ShadowLooper.idleMainLooper();
            return "5".equals(status(top)) && find(list, top) == null && find(list, next) != null;
        });
    }

    /** Pulls the list, scrolled to its end, up there, as a user asks for more. */
    private static void pullUp(ListView list) {
        View frame = (View) list.getParent();
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y * (1 - 0.07f * i), 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y * 0.3f, 0));
    }

    /** Opens the search of my orders' current tab and searches the words. */
    private static OrderListInquireActivity search(Orders_Management_NewActivity orders, String text) {
        TestServer.tap(orders.findViewById(R.id.order_find));
        OrderListInquireActivity search = open(OrderListInquireActivity.class, started(orders, OrderListInquireActivity.class));
        EditText words = (EditText) search.findViewById(R.id.autoText);
        words.setText(text);
        // the keyboard's action key sends the action the field asks for
        words.onEditorAction(words.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        return search;
    }

    /** The details of a cross-border order open the identity it was placed with, whose photo opens in the viewer. */
    @Test
    public void crossBorderDetailsOpenTheIdentity() {
        TestServer.login();
        String face = "http://127.0.0.1:1/id-face.png";
        api("order/saveIdentityDatas", "name", "小明", "identityCard", "11010519491231002X", "identityImgFace", face, "identityImgBack", face);
        placeOrder("1006-1", 1);
        Orders_Management_NewActivity unpaid = myOrders(1);
        waitShows(unpaid, "婴儿纯棉浴巾");
        click(unpaid, "婴儿纯棉浴巾");
        Activity details = open(OrdersDetailsActivity.class, started(unpaid, OrdersDetailsActivity.class));
        waitShows(details, "5.37");
        View identityRow = details.findViewById(R.id.examine_rl);
        assertEquals(View.VISIBLE, identityRow.getVisibility());
        TestServer.tap(identityRow);
        IdInformationActivity identity = open(IdInformationActivity.class, started(details, IdInformationActivity.class));
        waitShows(identity, "11010519491231002X");
        assertEquals("身份信息", ((TextView) identity.findViewById(R.id.id_information_text)).getText().toString()); // its title
        TestServer.tap(identity.findViewById(R.id.id_card_on_the_back));
        assertEquals(face, started(identity, PhotoActivity.class).getStringArrayListExtra("list_img").get(0));
    }
}
