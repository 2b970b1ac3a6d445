package com.syvatia.shop2.activity.cn;

import android.content.Intent;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    @BeforeClass
    public static void start() {
        TestServer.start();
    }

    /**
     * J13: the home tab's coupon badge opens the coupon center, where 立即领取 takes a coupon; the mine tab's 礼券 lists
     * it, and 立即使用 opens the goods it applies to.
     */
    @Test
    public void takeCouponListItAndUseIt() {
        TestServer.login();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.home_float_img).isShown();
            }
        });
        main.findViewById(R.id.home_float_img).performClick();
        GetCouponsActivity center = open(GetCouponsActivity.class, started(main, GetCouponsActivity.class));
        waitShows(center, "清泉满100减15");
        final android.view.View row = (android.view.View) find(center.getWindow().getDecorView(), "清泉满100减15").getParent();
        find(row, "立即领取").performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(row, "去使用") != null;
            }
        });
        assertTrue(ShadowToast.showedToast("优惠券领取成功"));

        main.findViewById(R.id.mine_layout).performClick();
        waitShows(main, "礼券 ");
        click(main, "礼券");
        Intent intent = started(main, MyCouponActivity.class);
        MyCouponActivity mine = open(MyCouponActivity.class, intent);
        waitShows(mine, "清泉满100减15");
        click(mine, "立即使用");
        Intent use = started(mine, PresellListGoodsActivity.class);
        assertEquals("userTicketId", use.getStringExtra("Kind_IfBrand"));
        PresellListGoodsActivity goods = open(PresellListGoodsActivity.class, use);
        waitShows(goods, "清泉保湿面霜");
    }
}
