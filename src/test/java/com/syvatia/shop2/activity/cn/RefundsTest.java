package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.fragment.cn.HomeFeedTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RefundsTest {

    @BeforeClass
    public static void start() {
        TestServer.start();
    }

    /**
     * Applies for a refund of a paid order not yet sent, on the screen the order details open for it
     * (MyRefundApplyActivity.startRefundWithStatus(context, "", orderId, 2)); gives the refund's details screen.
     */
    private static Activity applyRefund(String orderId) {
        MyRefundApplyActivity apply = open(MyRefundApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRefundApplyActivity.class)
                .putExtra("title", "").putExtra("orderId", orderId).putExtra("refundType", 1).putExtra("refundStatus", 2));
        waitShows(apply, "¥57.00");
        loaded();
        // an order not yet sent is refunded whole: no goods to pick, no freight to fill in
        assertFalse(apply.findViewById(R.id.goodTv).isShown());
        assertFalse(apply.findViewById(R.id.freightPriceTv).isShown());
        TestServer.tap(apply.findViewById(R.id.reasonTv));
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        TestServer.tapItem(reasons, 0);
        TestServer.tap(apply.findViewById(R.id.sumbitBtn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d.isShowing() && find(d.getWindow().getDecorView(), "申请成功,待回复") != null;
            }
        });
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = started(apply, MyRefundDetailActivity.class);
        assertEquals(orderId, detail.getStringExtra("orderId"));
        return open(MyRefundDetailActivity.class, detail);
    }

    /** The personal tab's order cell of that name, opened. */
    static void openOrderCell(Activity theme, String name) {
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        waitShows(theme, name);
        TestServer.tap(((View) find(theme.getWindow().getDecorView(), name).getParent()).findViewById(R.id.noloadRelativeLayout));
    }

    /**
     * An applied refund offers the buyer's actions, and the personal tab's 退款/售后 lists it as pending, without the
     * shop's buttons; searching the refunds by its goods' name finds it, a name of no refunded goods finds none.
     */
    @Test
    public void applyThenPersonalTabListsAndSearchesRefund() throws Exception {
        TestServer.login();
        String orderId = placeOrder("1008-1", 1);
        TestServer.start().markPaid(orderId);
        Activity detail = applyRefund(orderId);
        waitShows(detail, "撤销退款");
        // 填写留言 with a picture and no words: the message is kept and the refund's page shows its picture
        click(detail, "填写留言");
        final MyRefundRemarkActivity remark = open(MyRefundRemarkActivity.class, started(detail, MyRefundRemarkActivity.class));
        // with neither words nor picture, 发表留言 is refused and the screen stays
        TestServer.tap(remark.sumbitBtn);
        waitFor(() -> ShadowToast.showedToast("请填写留言"));
        assertFalse(remark.isFinishing());
        TestServer.tap(remark.uploadImage1);
        TestServer.tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 0);
        File photo = new File(remark.getCacheDir(), "remark.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(remark).receiveResult(shadowOf(remark).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return remark.uploadImage1.getImageView().getTag() != null;
            }
        });
        TestServer.tap(remark.sumbitBtn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return remark.isFinishing();
            }
        });
        assertTrue(WebScreensTest.page(shadowOf((WebView) ((ViewGroup) detail.findViewById(R.id.fragment_layout)).getChildAt(0))
                .getLastLoadedUrl()).contains("买家：<img src=\"" + remark.uploadImage1.getImageView().getTag() + "\">"));

        ThemeActivity theme = HomeFeedTest.home();
        TestServer.closePopup(theme);
        openOrderCell(theme, "退款/售后");
        Activity refunds = open(MyRefundActivity.class, started(theme, MyRefundActivity.class));
        waitShows(refunds, "订单编号：" + orderId);
        waitShows(refunds, "共退1件，退款合计：￥57.00(含运费)");
        waitShows(refunds, "待处理");
        assertNull(find(refunds.getWindow().getDecorView(), "同意退款"));
        // a refund of several goods shows its total once, under its last goods: no row above it holds a blank total line
        ListView refundRows = (ListView) refunds.findViewById(R.id.refundAfter_Sale_recyclerView);
        for (int i = 0; i < refundRows.getChildCount(); i++) {
            android.widget.TextView total = (android.widget.TextView) refundRows.getChildAt(i).findViewById(R.id.totalTv);
            assertTrue(!total.isShown() || total.length() > 0);
        }

        TestServer.tap(refunds.findViewById(R.id.btn_right));
        final MyRefundSearchActivity search = open(MyRefundSearchActivity.class, started(refunds, MyRefundSearchActivity.class));
        EditText box = (EditText) search.findViewById(R.id.autoText);
        box.setText("纯棉短袖T恤");
        // the keyboard's action key sends the action the field asks for
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        waitShows(search, "订单编号：" + orderId);
        box.setText("不存在的商品");
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        final ListView found = (ListView) search.findViewById(R.id.listView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.getAdapter().getCount() == 0;
            }
        });
    }

    /** 撤销退款, confirmed, closes the refund. */
    @Test
    public void cancelClosesRefund() {
        TestServer.login();
        final String orderId = placeOrder("1008-1", 1);
        TestServer.start().markPaid(orderId);
        Activity detail = applyRefund(orderId);
        waitShows(detail, "撤销退款");
        click(detail, "撤销退款");
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api("v_4_1/refund/terminalRefundList", "pageStart", "1", "pageSize", "50").toString()
                        .contains("\"orderId\":\"" + orderId + "\",\"refundStatus\":\"17\"");
            }
        });
        Activity refunds = open(MyRefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRefundActivity.class).putExtra("sign", 4));
        waitShows(refunds, "退款关闭");
    }

    /** 退货退款 of a sent order: its labels read; 选择退货商品 counts the goods from 0 up, its title bar shows no empty button. */
    @Test
    public void returnPicksTheGoodsCount() {
        TestServer.login();
        String orderId = placeOrder("1008-1", 1);
        TestServer.start().markPaid(orderId);
        TestServer.start().ship(orderId);
        Activity apply = open(MyRefundApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRefundApplyActivity.class)
                .putExtra("title", "退货退款").putExtra("orderId", orderId).putExtra("refundStatus", 1));
        loaded();
        // the goods and the amount say what they are
        assertEquals(true, TestServer.shows(apply.findViewById(R.id.goodLabel), "退款商品"));
        assertEquals(true, TestServer.shows(apply.findViewById(R.id.moneyLabel), "退款金额"));
        assertFalse(apply.findViewById(R.id.backfreightNoteTv).isShown()); // no blank line under 退回运费
        TestServer.tap(apply.findViewById(R.id.goodTv));
        final MyRefundSelectGoodsActivity pick = open(MyRefundSelectGoodsActivity.class, started(apply, MyRefundSelectGoodsActivity.class));
        waitShows(pick, "共退 0 件");
        assertFalse(pick.btnTxRight.isShown());
        // the shared count under the list (each goods row has its own)
        assertEquals("0", pick.listViewOrdersNewPrice3.getText().toString());
        TestServer.tap(pick.addBtn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pick.listViewOrdersNewPrice3.getText().toString().equals("1");
            }
        });
    }

    /** 修改退款 of a 退货退款 offers the reasons of a return, not those of a refund only. */
    @Test
    public void changeReturnOffersReturnReasons() {
        TestServer.login();
        String orderId = placeOrder("1008-1", 1);
        TestServer.start().markPaid(orderId);
        TestServer.start().ship(orderId);
        String line = api("v_4_1/refund/orderProductList", "orderId", orderId).getAsJsonObject("return_context").getAsJsonArray("orderProducts")
                .get(0).getAsJsonObject().getAsJsonArray("specDetail").get(0).getAsJsonObject().get("orderProdId").getAsString();
        String refundId = api("v_3_2/refund/apply", "orderId", orderId, "applyService", "1", "refundReasonId", "3", "refundFee", "1",
                "refundProds", "[{\"orderProdId\":\"" + line + "\",\"refundQuantity\":1}]")
                .getAsJsonObject("return_context").get("refundId").getAsString();
        Activity detail = open(MyRefundDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRefundDetailActivity.class)
                .putExtra("refundId", refundId).putExtra("orderId", orderId));
        waitShows(detail, "修改退款");
        click(detail, "修改退款");
        Activity change = open(MyRefundApplyActivity.class, started(detail, MyRefundApplyActivity.class));
        waitShows(change, "商品破损");
        loaded();
        TestServer.tap(change.findViewById(R.id.reasonTv));
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(2, reasons.getAdapter().getCount());
        assertEquals("商品与描述不符", reasons.getAdapter().getItem(1));
        TestServer.tapItem(reasons, 1);
    }

    /** Turning the phone on 退款/售后 keeps one list of the refunds. */
    @Test
    public void turningKeepsOneRefundList() {
        TestServer.login();
        String orderId = placeOrder("1008-1", 1);
        TestServer.start().markPaid(orderId);
        api("v_3_2/refund/apply", "orderId", orderId, "refundReasonId", "1", "refundFee", "1");
        ActivityController<MyRefundActivity> refunds = Robolectric.buildActivity(MyRefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRefundActivity.class).putExtra("sign", 4)).setup();
        waitShows(refunds.get(), "订单编号：" + orderId);
        refunds.recreate();
        waitShows(refunds.get(), "订单编号：" + orderId);
        assertEquals(1, ((ViewGroup) refunds.get().findViewById(R.id.fragment_layout)).getChildCount());
    }

    /** A refund of cross-border goods shows their country's flag by the goods, as the order does; of two goods, only its first row reads the order's number and state. */
    @Test
    public void crossBorderRefundShowsTheFlag() {
        TestServer.login();
        api("order/saveIdentityDatas", "name", "小明", "identityCard", "11010519491231002X");
        api("purchase/v3/addPurchase", "productlist", "[{\"productId\":\"1006\",\"skuStockPriceId\":\"1006-1\",\"productNumber\":1},"
                + "{\"productId\":\"1008\",\"skuStockPriceId\":\"1008-1\",\"productNumber\":1}]"); // with a second goods, the refund lists two rows
        String orderId = api("order/v2/createOrder", "purchaseidList", "[{\"purchaseProudct\":[{\"purchaseProductid\":\"" + cartLine("1006")
                + "\"},{\"purchaseProductid\":\"" + cartLine("1008") + "\"}]}]", "deliverId", "3001", "platformUseTicket", "N")
                .getAsJsonObject("return_context").get("orderid").getAsString();
        TestServer.start().markPaid(orderId);
        api("v_3_2/refund/apply", "orderId", orderId, "refundReasonId", "1", "refundFee", "1");
        Activity refunds = open(MyRefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRefundActivity.class).putExtra("sign", 4));
        waitShows(refunds, "订单编号：" + orderId);
        View row = find(refunds.getWindow().getDecorView(), "订单编号：" + orderId);
        while (row.findViewById(R.id.countryImg) == null) {
            row = (View) row.getParent();
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.countryImg).getVisibility());
        View second = ((ViewGroup) row.getParent()).getChildAt(1); // the order's number and state head its first row only
        assertFalse(second.findViewById(R.id.orderId_tv).isShown() || second.findViewById(R.id.statueTv).isShown());
    }
}
