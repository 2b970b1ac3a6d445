package com.syvatia.shop2.activity.cn;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupplierTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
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
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or the nearest of its parents that listens to clicks. */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static void waitShows(final View root, final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(root, text);
            }
        });
    }

    /** J18: the mine tab in supplier mode opens goods management, where a goods on sale is taken off the shelf. */
    @Test
    public void supplierTakesGoodsOffShelf() {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_layout).performClick();
        View root = main.getWindow().getDecorView();
        waitShows(root, "切换至供应商");
        click(root, "切换至供应商");
        waitShows(root, "商品管理");
        click(root, "商品管理");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Commodity_ManagementActivity.class.getName(), intent.getComponent().getClassName());

        Commodity_ManagementActivity goods = Robolectric.buildActivity(Commodity_ManagementActivity.class, intent).setup().get();
        View list = goods.getWindow().getDecorView();
        waitShows(list, "50ml 深层补水");
        exact(list, "下架").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive_btn).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestServer.shows(list, "50ml 深层补水");
            }
        });

        goods.findViewById(R.id.title2).performClick();
        waitShows(list, "50ml 深层补水");
        exact(list, "上架").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestServer.shows(list, "50ml 深层补水");
            }
        });
    }

    /** The visible TextView whose whole text is the text, or null. */
    static TextView exact(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = exact(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the ship dialog of the order shown and presses its ship button. */
    static void ship(View orders, int company, String trackingNo) {
        exact(orders, "发货").performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(company);
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.emsNumEt)).setText(trackingNo);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * J18 rules: a paid order waits in the supplier's to-send tab; shipping needs a company and a tracking
     * number; a shipped order moves to the to-receive tab.
     */
    @Test
    public void supplierShipsPaidOrder() {
        TestServer.login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Orders_Management_NewActivity.class)
                .putExtra("kind", "Suppliers").putExtra("sign", 3);
        Orders_Management_NewActivity orders = Robolectric.buildActivity(Orders_Management_NewActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View root = orders.getWindow().getDecorView();
        waitShows(root, "未发货");

        ship(root, 0, "SF1234567890");
        assertEquals("选择快递公司", ShadowToast.getTextOfLatestToast());
        ship(root, 1, "  ");
        assertEquals("请填写正确的快递单号", ShadowToast.getTextOfLatestToast());
        ship(root, 1, "SF1234567890");
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发货成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Intent toReceive = shadowOf(orders).getNextStartedActivity();
        assertEquals(4, toReceive.getIntExtra("sign", 0));
        Orders_Management_NewActivity after = Robolectric.buildActivity(Orders_Management_NewActivity.class, toReceive).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        waitShows(after.getWindow().getDecorView(), "未收货");
    }
}
