package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PromotionsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** J5: the store page's full-reduction bar lists the shop's full reductions; one opens with its tiers and goods. */
    @Test
    public void fullReductionFromTheStoreCoupons() {
        TestServer.login();
        BusinessHomeActivity store = SupplierTest.store("501");
        waitShows(store, "满100.00减10.00,满200.00减25.00");
        store.findViewById(R.id.business_full_reduction_rl).performClick();
        Intent intent = started(store, GetCouponsActivity.class);
        assertEquals("BusinessHomeActivity", intent.getStringExtra("ticketType"));

        GetCouponsActivity coupons = open(GetCouponsActivity.class, intent);
        waitShows(coupons, "清泉满减");
        waitShows(coupons, "限清泉旗舰店商品,满减不与店铺券同享");
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.coupons_reduction_all).performClick();
        intent = started(coupons, FullReductionActivity.class);
        assertEquals("1301", intent.getStringExtra("actFullId"));

        FullReductionActivity full = open(FullReductionActivity.class, intent);
        waitShows(full, "满 100.00 减 10.00 元");
        waitShows(full, "满 200.00 减 25.00 元");
        full.findViewById(R.id.textView16).performClick();
        MerchandiseListActivity goods = open(MerchandiseListActivity.class, started(full, MerchandiseListActivity.class));
        waitShows(goods, "清泉保湿面霜");
        waitShows(goods, "清泉洁面乳");
    }
}
