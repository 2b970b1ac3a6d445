package com.syvatia.shop2.fragment.cn;

import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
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

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        org.robolectric.shadows.ShadowLog.stream = System.out; com.syvatia.shop2.utils.common.Logger.enabled = true; // DEBUG
    }

    /** J8: the cart tab lists the user's cart; selecting it and adding one more updates the total and the settle button. */
    @Test
    public void cartTabSelectsAndChangesQuantity() {
        TestServer.login();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_layout).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the cart page loads half a second after it shows
        final View content = main.findViewById(R.id.content);
        try { Thread.sleep(3000); } catch (Exception e) { } ShadowLooper.idleMainLooper(); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); com.syvatia.shop2.activity.cn.J789ProbeTest.dump(content, ""); // DEBUG
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(content, "清泉洁面乳");
            }
        });
        content.findViewById(R.id.allSelectCheckBox).performClick();
        final TextView total = (TextView) content.findViewById(R.id.total_price_tv);
        assertEquals("90.00", total.getText().toString());

        content.findViewById(R.id.add_btn).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "135.00".equals(total.getText().toString());
            }
        });
        assertEquals("结算\n(3)", ((TextView) content.findViewById(R.id.total_btn)).getText().toString());
    }
}
