package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of orders, refunds, addresses and coupons do as a user, and the server calls they set up with. */
final class Steps {

    private Steps() {
    }

    /** As TestServer.waitFor, letting the app's delayed posts (the lists' first refresh) come due. */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

    static void waitShows(final Activity a, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(a.getWindow().getDecorView(), text);
            }
        });
    }

    /** The visible view showing the text, or null. */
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
    static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        TestServer.tap(v);
    }

    /** Waits until the loading dialog of the screen's requests is gone. */
    static void loaded() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d == null || !d.isShowing();
            }
        });
    }

    /** Confirms the app's yes/no dialog. */
    static void confirm() {
        TestServer.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
    }

    /**
     * The next screen of that class that the activity (or the app, for screens started from its context) started,
     * waiting for it while the server answers; others started before it are passed over.
     */
    static Intent started(final Activity from, final Class<?> screen) {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i;
                while ((i = shadowOf(from).getNextStartedActivity()) != null
                        || (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Calls the server as the logged-in app does (a form post with the user's token). */
    static JsonObject api(String endpoint, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder("apiToken=" + URLEncoder.encode(UserPreferences.getLongToken(), "UTF-8"));
            for (int k = 0; k < keyValues.length; k += 2) {
                form.append('&').append(keyValues[k]).append('=').append(URLEncoder.encode(keyValues[k + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start().baseUrl() + endpoint).openConnection();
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

    /** The id of the user's cart line of the goods, or null. */
    static String cartLine(String goodsId) {
        for (JsonElement shop : api("purchase/v4/getPurchase").getAsJsonObject("return_context").getAsJsonArray("results")) {
            for (JsonElement goods : shop.getAsJsonObject().getAsJsonArray("purchaseProducts")) {
                if (goods.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                    return goods.getAsJsonObject().getAsJsonArray("specDetail").get(0).getAsJsonObject().get("purchaseProductId").getAsString();
                }
            }
        }
        return null;
    }

    /** Puts the spec into the cart and checks it out to address 3001 as the order confirm screen does; gives the order id. */
    static String placeOrder(String specId, int num) {
        String goodsId = specId.split("-")[0];
        api("purchase/v3/addPurchase", "productlist",
                "[{\"productId\":\"" + goodsId + "\",\"skuStockPriceId\":\"" + specId + "\",\"productNumber\":" + num + "}]");
        JsonObject answer = api("order/v2/createOrder", "purchaseidList",
                "[{\"purchaseProudct\":[{\"purchaseProductid\":\"" + cartLine(goodsId) + "\"}],\"useTicket\":\"N\"}]",
                "deliverId", "3001", "platformUseTicket", "N", "callType", "1");
        return answer.getAsJsonObject("return_context").get("orderid").getAsString();
    }

    /** Puts the spec into the cart at its sale price (orderPresell 3 group buy, 4 seckill), as the goods page does; gives the cart line's id. */
    static String saleLine(String orderPresell, String specId, int num) {
        return api("purchase/v3/addPurchase", "orderPresell", orderPresell, "productlist", "[{\"productId\":\"" + specId.split("-")[0]
                + "\",\"skuStockPriceId\":\"" + specId + "\",\"productNumber\":" + num + "}]").getAsJsonArray("return_context")
                .get(0).getAsJsonObject().getAsJsonArray("purchaseProducts").get(0).getAsJsonObject().get("purchaseProductId").getAsString();
    }

    /** Checks the cart line out to address 3001; gives the order id. */
    static String placeLine(String line) {
        return api("order/v2/createOrder", "purchaseidList", "[{\"purchaseProudct\":[{\"purchaseProductid\":\"" + line + "\"}]}]",
                "deliverId", "3001", "platformUseTicket", "N").getAsJsonObject("return_context").get("orderid").getAsString();
    }

    /** The order as the server holds it now (return_code FAIL once deleted). */
    static JsonObject order(String orderId) {
        return api("order/v41/getOrderDetail", "orderId", orderId);
    }

    static String status(String orderId) {
        return order(orderId).getAsJsonObject("return_context").get("orderStatus").getAsString();
    }

    /** My orders as the mine tab's order cells open them, on the tab numbered sign. */
    static Orders_Management_NewActivity myOrders(int sign) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Orders_Management_NewActivity.class)
                .putExtra("kind", "Franchisee").putExtra("sign", sign);
        return open(Orders_Management_NewActivity.class, intent);
    }
}
