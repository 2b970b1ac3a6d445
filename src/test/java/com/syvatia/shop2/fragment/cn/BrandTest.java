package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.List_InformationGoodsActivity;
import com.syvatia.shop2.activity.cn.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** J19: a brand of the brand tab opens its brand page, with the brand's name, badge and goods. */
    @Test
    public void brandTabOpensBrandPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.find_layout).performClick();
        // the tab starts its pull-to-refresh 200 ms after it is shown
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final MainActivity shown = main;
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView brands = (GridView) shown.findViewById(R.id.page_gridview);
                return brands != null && brands.getAdapter() != null && brands.getAdapter().getCount() == 3;
            }
        });
        GridView brands = (GridView) main.findViewById(R.id.page_gridview);
        brands.performItemClick(brands.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("401", intent.getStringExtra("Kind_Id"));

        List_InformationGoodsActivity page = Robolectric.buildActivity(List_InformationGoodsActivity.class, intent).setup().get();
        final View root = page.getWindow().getDecorView();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(root, "清泉") && TestServer.shows(root, "官方认证") && TestServer.shows(root, "清泉保湿面霜");
            }
        });
    }
}
