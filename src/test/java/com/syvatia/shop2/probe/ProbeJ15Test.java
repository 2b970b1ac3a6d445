package com.syvatia.shop2.probe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.MainActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeJ15Test {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void probe() throws Exception {
        TestServer.login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class);
        i.putExtra("Good_Id", "1004");
        Activity p = null;
        try {
            p = Robolectric.buildActivity(ProductActivity.class, i).setup().get();
            ProbeJ14Test.settle();
            ProbeJ14Test.dump(p.getWindow().getDecorView(), "");
            p.findViewById(R.id.collectBtn).performClick();
            ProbeJ14Test.settle();
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.mine_layout).performClick();
            ProbeJ14Test.settle();
            ProbeJ14Test.dump(main.getWindow().getDecorView(), "");
            main.findViewById(R.id.mycollect_text).performClick();
            Intent n = shadowOf(main).getNextStartedActivity();
            Activity c = Robolectric.buildActivity((Class<Activity>) Class.forName(n.getComponent().getClassName()), n).setup().get();
            ProbeJ14Test.settle();
            ProbeJ14Test.dump(c.getWindow().getDecorView(), "");
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }
}
