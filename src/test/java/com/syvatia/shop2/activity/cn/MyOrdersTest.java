package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static ShopServer server;

    @BeforeClass
    public static void server() {
        server = TestServer.start();
    }

    @org.junit.Before
    public void binder() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.syvatia.shop2.utils.common.Logger.enabled = true;
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, com.syvatia.shop2.service.cn.Network_Monitor_Service.class),
                Robolectric.setupService(com.syvatia.shop2.service.cn.Network_Monitor_Service.class).onBind(null));
    }

    /** Calls the server as the logged-in app does (form post with the user's token). */
    static JsonObject api(String endpoint, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder("apiToken=" + URLEncoder.encode(UserPreferences.getLongToken(), "UTF-8"));
            for (int k = 0; k < keyValues.length; k += 2) {
                form.append('&').append(keyValues[k]).append('=').append(URLEncoder.encode(keyValues[k + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = c.getInputStream();
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Puts the spec into the cart and checks it out as the order confirm screen does; gives the order id. */
    static String placeOrder(String specId, int num) {
        api("purchase/v3/addPurchase", "productlist",
                "[{\"productId\":\"" + specId.split("-")[0] + "\",\"skuStockPriceId\":\"" + specId + "\",\"productNumber\":" + num + "}]");
        String lineId = null;
        for (com.google.gson.JsonElement shop : api("purchase/v4/getPurchase").getAsJsonObject("return_context").getAsJsonArray("results")) {
            for (com.google.gson.JsonElement goods : shop.getAsJsonObject().getAsJsonArray("purchaseProducts")) {
                for (com.google.gson.JsonElement spec : goods.getAsJsonObject().getAsJsonArray("specDetail")) {
                    if (goods.getAsJsonObject().get("goodsId").getAsString().equals(specId.split("-")[0])) {
                        lineId = spec.getAsJsonObject().get("purchaseProductId").getAsString();
                    }
                }
            }
        }
        JsonObject answer = api("order/v2/createOrder", "purchaseidList",
                "[{\"purchaseProudct\":[{\"purchaseProductid\":\"" + lineId + "\"}],\"useTicket\":\"N\"}]",
                "deliverId", "3001", "platformUseTicket", "N", "callType", "1");
        return answer.getAsJsonObject("return_context").get("orderid").getAsString();
    }

    static String status(String orderId) {
        return api("order/v41/getOrderDetail", "orderId", orderId).getAsJsonObject("return_context").get("orderStatus").getAsString();
    }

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

    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** As TestServer.waitFor, letting the app's delayed posts (first refresh, dialogs) come due. */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    static void waitShows(final Activity a, final String text) {
        try { waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(a.getWindow().getDecorView(), text);
            }
        }); } catch (AssertionError e) { dump(a.getWindow().getDecorView(), ""); throw e; }
    }

    static void waitShows0(final Activity a, final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(a.getWindow().getDecorView(), text);
            }
        });
    }

    static Intent started(Activity from, Class<?> screen) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** J10: the mine tab's 待收货 cell opens that tab of my orders; confirming receipt there finishes the order. */
    @Test
    public void mineTabOrderConfirmReceipt() {
        TestServer.login();
        String orderId = placeOrder("1002-1", 3);
        server.markPaid(orderId);
        server.ship(orderId);

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Orders_Management_NewActivity.class)
                .putExtra("kind", "Franchisee").putExtra("sign", 4);
        Orders_Management_NewActivity orders = Robolectric.buildActivity(Orders_Management_NewActivity.class, intent).setup().get();
        waitShows(orders, "清泉洁面乳");
        click(orders.getWindow().getDecorView(), "确认收货");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_btn).performClick();
        final String id = orderId;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3".equals(status(id));
            }
        });
    }

    static Orders_Management_NewActivity ordersTab(int sign) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Orders_Management_NewActivity.class)
                .putExtra("kind", "Franchisee").putExtra("sign", sign);
        return Robolectric.buildActivity(Orders_Management_NewActivity.class, intent).setup().get();
    }

    @Test
    public void probeCancel() {
        TestServer.login();
        final String orderId = placeOrder("1005-1", 1);
        Orders_Management_NewActivity orders = ordersTab(1);
        waitShows(orders, "禾田海苔脆");
        click(orders.getWindow().getDecorView(), "取消订单");
        Intent popup = started(orders, Orders_management_PopupWindowActivity.class);
        Orders_management_PopupWindowActivity p = Robolectric.buildActivity(Orders_management_PopupWindowActivity.class, popup).setup().get();
        dump(p.getWindow().getDecorView(), "");
        p.findViewById(R.id.orders_management_popw_complete).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "5".equals(status(orderId));
            }
        });
        waitShows(orders, "交易关闭");
        dump(orders.getWindow().getDecorView(), "");
    }

    @Test
    public void probeRemindDetailsLogistics() {
        TestServer.login();
        final String paid = placeOrder("1007-1", 1);
        server.markPaid(paid);
        Orders_Management_NewActivity orders = ordersTab(3);
        waitShows(orders, "暖居羊毛抱枕");
        dump(orders.getWindow().getDecorView(), "");
        click(orders.getWindow().getDecorView(), "提醒发货");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !api("order/v41/getOrderDetail", "orderId", paid).getAsJsonObject("return_context").getAsJsonObject("orderTimes").get("remindTime").getAsString().isEmpty();
            }
        });
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        server.ship(paid);
        Orders_Management_NewActivity shipped = ordersTab(4);
        waitShows(shipped, "暖居羊毛抱枕");
        click(shipped.getWindow().getDecorView(), "查看物流");
        Intent li = started(shipped, Orders_Management_Logistics_InformationActivity.class);
        Activity logistics = Robolectric.buildActivity(Orders_Management_Logistics_InformationActivity.class, li).setup().get();
        waitShows(logistics, "顺丰");
        dump(logistics.getWindow().getDecorView(), "");
        click(shipped.getWindow().getDecorView(), "暖居羊毛抱枕");
        Intent di = started(shipped, OrdersDetailsActivity.class);
        Activity details = Robolectric.buildActivity(OrdersDetailsActivity.class, di).setup().get();
        waitShows(details, "暖居羊毛抱枕");
        dump(details.getWindow().getDecorView(), "");
    }

    @Test
    public void probeReviewBuyAgainDelete() {
        TestServer.login();
        final String orderId = placeOrder("1008-1", 1);
        server.markPaid(orderId);
        server.ship(orderId);
        api("order/comfirmorder", "orderId", orderId);
        Orders_Management_NewActivity orders = ordersTab(5);
        waitShows(orders, "纯棉短袖T恤");
        dump(orders.getWindow().getDecorView(), "");
        click(orders.getWindow().getDecorView(), "去评价");
        Intent fi = started(orders, Orders_Management_Evaluation_FillingActivity.class);
        Activity filling = Robolectric.buildActivity(Orders_Management_Evaluation_FillingActivity.class, fi).setup().get();
        waitShows(filling, "评价");
        dump(filling.getWindow().getDecorView(), "");
        click(filling.getWindow().getDecorView(), "评价");
        Intent ri = started(filling, Orders_Management_Evaluation_ReportActivity.class);
        Activity report = Robolectric.buildActivity(Orders_Management_Evaluation_ReportActivity.class, ri).setup().get();
        ((android.widget.EditText) report.findViewById(R.id.evaluation_report_advice)).setText("很舒服");
        report.findViewById(R.id.evaluation_report_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "4".equals(status(orderId));
            }
        });
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Orders_Management_NewActivity all = ordersTab(0);
        waitShows(all, "交易完成");
        dump(all.getWindow().getDecorView(), "");
        click(all.getWindow().getDecorView(), "再次购买");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        System.out.println("STARTED " + shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(all.getWindow().getDecorView(), "删除订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api("order/v41/getOrderDetail", "orderId", orderId).get("return_code").getAsString().equals("FAIL");
            }
        });
    }
}
