package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.BrandShowActivity;
import com.syvatia.shop2.activity.cn.Company_ProfileActivity;
import com.syvatia.shop2.activity.cn.List_InformationGoodsActivity;
import com.syvatia.shop2.activity.cn.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    static void waitShows(final View root, final String... texts) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String text : texts) {
                    if (!TestServer.shows(root, text)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** J19 rules: the brand page's profile shows the company and leads to its brands, where a brand is followed and unfollowed. */
    @Test
    public void brandProfileAndFollow() {
        TestServer.login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), List_InformationGoodsActivity.class)
                .putExtra("Kind_IfBrand", "brandCompanyId").putExtra("Kind_Id", "401");
        List_InformationGoodsActivity page = Robolectric.buildActivity(List_InformationGoodsActivity.class, open).setup().get();
        waitShows(page.getWindow().getDecorView(), "官方认证", "收藏");
        page.findViewById(R.id.synopsis_rel).performClick();
        Company_ProfileActivity profile = Robolectric.buildActivity(Company_ProfileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitShows(profile.getWindow().getDecorView(), "清泉化妆品有限公司", "浙江省杭州市西湖区", "1个");

        profile.findViewById(R.id.brandReLayout).performClick();
        BrandShowActivity brands = Robolectric.buildActivity(BrandShowActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        View list = brands.getWindow().getDecorView();
        waitShows(list, "清泉化妆品有限公司", "清泉", "关注");
        brands.findViewById(R.id.collect_tv).performClick();
        waitShows(list, "已关注");
        brands.findViewById(R.id.collect_tv).performClick();
        TestServer.waitFor(() -> !TestServer.shows(list, "已关注"));
    }
}
