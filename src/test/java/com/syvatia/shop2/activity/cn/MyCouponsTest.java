package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.Intent;

import com.syvatia.shop2.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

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
        final GetCouponsActivity center = open(GetCouponsActivity.class, new Intent(RuntimeEnvironment.getApplication(), GetCouponsActivity.class)
                .putExtra("ticketType", "4").putExtra("ticketSource", "1"));
        waitShows(center, "平台满99减10");
        dump(center.getWindow().getDecorView(), "");
        android.view.ViewGroup row = (android.view.ViewGroup) find(center.getWindow().getDecorView(), "平台满99减10").getParent();
        click(center, "立即领取");
        waitShows(center, "去使用");
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("MINE " + api("ticket/getUserTicketList", "ticketType", "1", "ticketSource", "4"));
        Activity mine = open(MyCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class).putExtra("position", 1));
        waitShows(mine, "平台满99减10");
        dump(mine.getWindow().getDecorView(), "");
        click(mine, "立即使用");
        Intent use = started(mine, PresellListGoodsActivity.class);
        System.out.println("USE " + use.getExtras());
        Activity goods = open(PresellListGoodsActivity.class, use);
        waitShows(goods, "清泉");
        dump(goods.getWindow().getDecorView(), "");
    }
}
