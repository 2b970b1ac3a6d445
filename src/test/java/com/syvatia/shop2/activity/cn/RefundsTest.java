package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RefundsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void debug() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.syvatia.shop2.utils.common.Logger.enabled = true;
    }

    @Test
    public void probe() {
        TestServer.login();
        final String orderId = placeOrder("1004-1", 1);
        TestServer.start().markPaid(orderId);
        final MyRefundApplyActivity apply = open(MyRefundApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRefundApplyActivity.class)
                .putExtra("title", "").putExtra("orderId", orderId).putExtra("refundType", 1).putExtra("refundStatus", 2));
        waitShows(apply, "¥128.00");
        loaded();
        dump(apply.getWindow().getDecorView(), "");
        apply.findViewById(R.id.reasonTv).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        dump(reasons.getWindow().getDecorView(), "");
        ListView list = (ListView) reasons.findViewById(R.id.listView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dump(reasons.getWindow().getDecorView(), "");
        list.performItemClick(list.getChildAt(0), 0, 0);
        dump(apply.getWindow().getDecorView(), "");
        apply.findViewById(R.id.sumbitBtn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "申请成功") != null;
            }
        });
        dump(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent di = started(apply, MyRefundDetailActivity.class);
        Activity detail = open(MyRefundDetailActivity.class, di);
        waitShows(detail, "撤销退款");
        Activity mine = open(MyRefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRefundActivity.class).putExtra("sign", 4));
        waitShows(mine, "禾田坚果礼盒");
        dump(mine.getWindow().getDecorView(), "");
        click(detail, "撤销退款");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !api("v_4_1/refund/terminalRefundList", "pageStart", "1").toString().contains("\"refundStatus\":\"11\"");
            }
        });
        System.out.println("LIST " + api("v_4_1/refund/terminalRefundList", "pageStart", "1"));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        loaded();
        dump(detail.getWindow().getDecorView(), "");
    }
}
