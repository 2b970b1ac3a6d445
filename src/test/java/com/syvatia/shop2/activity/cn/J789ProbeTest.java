package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.view.View;

import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class J789ProbeTest {
    @BeforeClass
    public static void server() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.syvatia.shop2.utils.common.Logger.enabled = true;
        TestServer.start();
    }

    @Test
    public void product() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class);
        intent.putExtra("Good_Id", "1001");
        final ProductActivity product;
        synchronized (TestServer.start()) {
            product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        }
        System.out.println("VISIBLE " + product.topFragment2.isVisible() + " " + product.topFragment2.getView().getWindowToken());
        try { Thread.sleep(3000); } catch (Exception e) { }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        dump(product.getWindow().getDecorView(), "");
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View root = product.getWindow().getDecorView();
                return TestServer.shows(root, "清泉保湿面霜") && TestServer.shows(root, "89.00起");
            }
        });
    }

    public static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
